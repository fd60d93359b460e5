// Stand-in for the Unity Ads SCAR rewarded ad handler (the SDK is not served here).
package com.unity3d.services.ads.gmascar.handlers;

public final class ScarRewardedAdHandler {
}
