/* Stand-in for the Vungle SDK's rewarded-ad listener (see VungleAds). */
package com.vungle.ads;

public interface RewardedAdListener {
    void onAdLoaded(RewardedAd ad);
}
