// Stand-in for the Unity Ads SCAR banner ad handler (the SDK is not served here).
package com.unity3d.services.ads.gmascar.handlers;

public final class ScarBannerAdHandler {
}
