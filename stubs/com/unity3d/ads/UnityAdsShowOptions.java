/* Stand-in for the Unity Ads SDK's show options (see UnityAds); it carries nothing. */
package com.unity3d.ads;

public final class UnityAdsShowOptions {
}
