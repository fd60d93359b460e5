/* Stand-in for the Vungle SDK's rewarded ad (see VungleAds): a load reports the ad loaded. */
package com.vungle.ads;

import android.content.Context;

public final class RewardedAd {
    public final Context context;
    public final String placementId;
    public final AdConfig adConfig;
    public RewardedAdListener adListener;

    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
    }

    public void setAdListener(RewardedAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Never fails, unlike the SDK's asynchronous load.
     */
    public void load(String adMarkup) {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }
}
