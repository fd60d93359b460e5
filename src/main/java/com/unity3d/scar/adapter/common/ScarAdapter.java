/*
 * Declares three void loads, one per ad type; each takes a Context, a PlacementConfig and the
 * handler of its own ad type, so a banner handler cannot be passed to the rewarded load.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adinfo.PlacementConfig;

/**
 * Loading entry points for interstitial, banner and rewarded ads. Each reports through
 * the handler passed in.
 */
public interface ScarAdapter {
    void loadInterstitialAd(Context context, PlacementConfig placement, ScarInterstitialAdHandler scarInterstitialAdHandler);

    /**
     * Only the banner load also gets a RelativeLayout and an int width and height.
     */
    void loadBannerAd(Context context, RelativeLayout relativeLayout, PlacementConfig placement, int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void loadRewardedAd(Context context, PlacementConfig placement, ScarRewardedAdHandler scarRewardedAdHandler);

}
