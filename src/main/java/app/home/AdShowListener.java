/*
 * Handles how a rewarded Unity ad ends. A failed show closes the reward dialog and recreates the
 * activity. A completed view credits fragment.plusOneAdReward twice: once to the database balance
 * and once to the "reward_coin" counter in shared preferences. It also stores the click time and,
 * when the device allows exact alarms, schedules the fragment's reward alarm. Any other completion
 * state only closes the dialog and shows the skip message.
 */
package app.home;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.scorpian.mining.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import androidx.core.content.ContextCompat;

public final class AdShowListener implements IUnityAdsShowListener {
    public final HomeFragment fragment;

    public AdShowListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        // The cancel sits outside the try, so an exception from it is not caught here.
        fragment.rewardDialog.cancel();
        try {
            Toast.makeText(fragment.getActivity(), R.string.fail_load, Toast.LENGTH_SHORT).show();
            // Recreating the hosting activity rebuilds its fragments after the failure.
            fragment.getActivity().recreate();
        }catch (Exception ex){
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
            fragment.rewardDialog.cancel();

            Log.d("PLUS_ONE_REWARD", "" + fragment.plusOneAdReward);
            // The balance is read, increased and written back, so 10.5 plus a reward of 2 stores
            // 12.5.
            double Reward_Coin = fragment.dbHelper.getBalance(fragment.userId);

            Reward_Coin += fragment.plusOneAdReward;
            Log.d("Final_Coin", "" + Reward_Coin);
            fragment.dbHelper.updateBalance(fragment.userId, Reward_Coin);

            Context activity = fragment.requireActivity();
            SharedPreferences prefs = activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
            // This int counter is separate from the database balance; with no stored value and a
            // reward of 2 it becomes 2.
            int rewardCoin = prefs.getInt("reward_coin", 0) + fragment.plusOneAdReward;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("click_time", System.currentTimeMillis());
            editor.putInt("reward_coin", rewardCoin);
            // apply writes the preferences asynchronously.
            editor.apply();
            String rewarded = "+" + fragment.plusOneAdReward + " " + fragment.getResources().getString(R.string.gift_message2);
            Toast.makeText(fragment.getActivity(), rewarded, Toast.LENGTH_LONG).show();

            // On API 34 and above, AlarmManager.canScheduleExactAlarms decides. On API 32 and 33,
            // the SCHEDULE_EXACT_ALARM permission decides. API 31 and below schedule without a
            // check. When the check fails, no alarm is set and the user is not told.
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
//                Alarmmanage for updated device
                AlarmManager alarmManager = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                    fragment.scheduleRewardAlarm();
                }
            } else if (SDK_INT > Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
                    fragment.scheduleRewardAlarm();
                }
            } else {
                fragment.scheduleRewardAlarm();
            }
        } else {
            // Reached for any state other than COMPLETED, such as a skipped ad; no reward is
            // given.
            fragment.rewardDialog.cancel();
            Toast.makeText(fragment.getActivity(), R.string.skip, Toast.LENGTH_LONG).show();
        }
    }
}
