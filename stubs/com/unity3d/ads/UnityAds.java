/*
 * Stand-in for the Unity Ads SDK (not served here): no network and no real ads. Initialising
 * records the application context, a load reports the ad loaded, and a show reports its start and
 * then its completion; a test may make the next show skip or fail.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.services.core.properties.ClientProperties;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** How the next show ends; set only by a test. */
    public static UnityAdsShowCompletionState nextShowState = UnityAdsShowCompletionState.COMPLETED;
    /** When set by a test, the next show fails with it. */
    public static UnityAdsShowError nextShowError;
    /** When set by a test, the next load fails with it. */
    public static UnityAdsLoadError nextLoadError;

    public static void initialize(Context context, String gameId, boolean testMode) {
        ClientProperties.setApplicationContext(context.getApplicationContext());
    }

    /**
     * Reports at once on the caller's thread; Unity Ads loads over the network and reports later.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        UnityAdsLoadError error = nextLoadError;
        nextLoadError = null;
        if (error != null) {
            listener.onUnityAdsFailedToLoad(placementId, error, "Load failed");
        } else {
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        UnityAdsShowError error = nextShowError;
        UnityAdsShowCompletionState state = nextShowState;
        nextShowError = null;
        nextShowState = UnityAdsShowCompletionState.COMPLETED;
        if (error != null) {
            listener.onUnityAdsShowFailure(placementId, error, "Show failed");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, state);
    }
}
