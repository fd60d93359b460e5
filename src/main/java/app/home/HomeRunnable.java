package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Runnable whose kind fixes its fields: 2 loads the rewarded ad of the loot box, 3 refreshes the
 * home screen from the stored balance and the mining session.
 */
public final class HomeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object format;
    public final Object activity;

    /**
     * Each kind needs its matching constructor: the default branch casts target to ActiveTimeTask,
     * kind 2 casts it to HomeFragment; a mismatch throws ClassCastException.
     */
    public HomeRunnable(ActiveTimeTask task, DecimalFormat format, MainActivity activity, int kind) {
        this.kind = kind;
        this.target = task;
        this.format = format;
        this.activity = activity;
    }

    public HomeRunnable(HomeFragment fragment, SharedPreferences prefs, SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.format = prefs;
        this.activity = editor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                HomeFragment fragment = (HomeFragment) target;
                UnityAds.load(fragment.unityAdId, new AdLoadListener(fragment));
                break;
            }
            default: {
                HomeFragment fragment = ((ActiveTimeTask) target).fragment;
                MainActivity mainActivity = (MainActivity) activity;
                // The timer can still fire after the view is destroyed or the fragment detached;
                // nothing is updated then.
                if (fragment.binding == null || fragment.getActivity() == null) {
                    return;
                }
                // A resync may have stored a new count of active referrals.
                fragment.updateEarningSpeed(mainActivity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE));
                double balance = fragment.dbHelper.getBalance(fragment.userId);
                // lastClickTime is when the session ends; up to that moment the session counts as
                // running.
                if (System.currentTimeMillis() <= fragment.lastClickTime) {
                    // While a session runs, the coins mined since the last update are shown too.
                    try {
                        long since = System.currentTimeMillis() - fragment.dateFormat.parse(fragment.dbHelper.getLastUpdate(fragment.userId)).getTime();
                        // Example: 30 minutes (1,800,000 ms) at 0.8 coins per hour add 0.4. A last
                        // update in the future adds nothing.
                        balance += Math.max(0, since) / 3600000.0 * fragment.earningSpeed;
                    } catch (ParseException | NullPointerException e) {
                        // Without a last update time only the stored balance is shown.
                    }
                    fragment.binding.speedText.setTextColor(mainActivity.getColor(R.color.green));
                    fragment.binding.speedText.setText("Earning Speed is " + fragment.earningSpeed + " coins per hours");
                    fragment.binding.miningButton.setBorderColor(mainActivity.getColor(R.color.white));
                } else {
                    fragment.binding.speedText.setText(R.string.start_mining);
                    // Only the idle state sets the border width; the running state keeps the width
                    // it had.
                    fragment.binding.miningButton.setBorderWidth(5);
                    fragment.binding.miningButton.setBorderColor(mainActivity.getColor(R.color.green));
                }
                // Only the first constructor puts a DecimalFormat in format.
                fragment.binding.balanceText.setText(((DecimalFormat) format).format(balance));
                break;
            }
        }
    }
}
