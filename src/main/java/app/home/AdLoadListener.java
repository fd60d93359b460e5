package app.home;

import android.util.Log;
import android.widget.Toast;

import com.scorpian.mining.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * A Unity Ads load callback: a loaded ad is shown at once with the fragment's show listener, and a
 * failed load closes the reward dialog and tells the user no reward is available.
 */
public final class AdLoadListener implements IUnityAdsLoadListener {
    public final HomeFragment fragment;

    public AdLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The fragment's unityAdId is shown, not the placementId passed in.
        UnityAds.show(fragment.getActivity(), fragment.unityAdId, new UnityAdsShowOptions(), fragment.adsListener);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        // An exception from cancelling the dialog or showing the toast is logged so that it stays
        // inside this callback.
        try {
            fragment.rewardDialog.cancel();
            Toast.makeText(fragment.getContext(), R.string.no_reward_available, Toast.LENGTH_SHORT).show();
        }catch (Exception ex){
            Log.e("onUnityAdsFailedToLoad", "" + ex);
        }
    }
}
