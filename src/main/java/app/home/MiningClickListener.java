/*
 * Handles the two home-screen mining buttons, chosen by mode. Mode 0 shows a blocking loading
 * dialog, stops the fragment's timer and schedules the daily alarm when the platform allows exact
 * alarms. It then queues an activation request whose success goes to MiningActivator. Any other
 * mode shows a loading dialog kept in the fragment's rewardDialog and refuses clicks within five
 * seconds of the last active time read from the database. Otherwise it opens an ad prompt whose
 * button is an AdUnlockClickListener.
 */
package app.home;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import java.text.ParseException;
import java.util.Objects;

import errors.ErrorCallback;
import network.ApiQueue;

public final class MiningClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        MainActivity activity = this.activity;
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                HomeFragment owner = fragment;
                MainActivity activity2 = activity;
                owner.getClass();
                View v = LayoutInflater.from(activity2).inflate(R.layout.loading_custom_dialog, null);
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity2);
                dialog.setView(v);
                AlertDialog alert = dialog.create();
                // A color of 0 is fully transparent, so only the custom layout's own background
                // shows.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Not cancelable, so the user cannot dismiss it while the request runs; it is
                // handed to MiningActivator as alert.
                alert.setCancelable(false);
                alert.show();
                try {
                    owner.timer.cancel();
                    owner.binding.circleImage.setBorderWidth(0);
                    // Exact-alarm gate by API level: 34 and up asks
                    // AlarmManager.canScheduleExactAlarms, 32 and 33 check the
                    // SCHEDULE_EXACT_ALARM permission, and older levels schedule with no check.
                    // E.g. on level 33 without that permission no alarm is set, but activation
                    // still proceeds.
                    if (Build.VERSION.SDK_INT >= 34) {
                        AlarmManager alarmManager = (AlarmManager) owner.getActivity().getSystemService(Context.ALARM_SERVICE);
                        if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                            owner.scheduleDailyAlarm();
                        }
                    } else if (Build.VERSION.SDK_INT > 31) {
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(owner.getActivity(), "android.permission.SCHEDULE_EXACT_ALARM") == 0) {
                            owner.scheduleDailyAlarm();
                        }
                    } else {
                        owner.scheduleDailyAlarm();
                    }
                    // The inner try logs failures of building or queueing the request apart from
                    // alarm failures, which the outer try catches.
                    try {
                        SharedPreferences prefs = owner.getActivity().getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
                        ApiQueue.get(activity2)
                                .add(new ApiRequest(owner, "https://api.coinapp.example/apis/mine/v1/activate_mining.php",
                                new app.mining.MiningActivator(owner, prefs, activity2, alert), new ErrorCallback(1), prefs, 1));
                    } catch (Exception ex) {
                        Log.e("mining active", "UpdateDataToServer exception : " + ex);
                    }
                } catch (Exception error) {
                    Log.e("mining recheck btn", "exception " + error);
                }
                break;
            }
            default: {
                MainActivity activity3 = activity;
                HomeFragment owner = fragment;
                owner.getClass();
                View v = LayoutInflater.from(activity3).inflate(R.layout.loading_custom_dialog, null);
                long lastTime = 0;
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity3);
                dialog.setView(v);
                // Kept on the fragment rather than in a local, so AdUnlockClickListener and the
                // wait branch below can cancel it.
                owner.rewardDialog = dialog.create();
                owner.rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                owner.rewardDialog.setCancelable(false);
                owner.rewardDialog.show();
                try {
                    // getLastActive returns text; the literal string "null" skips parsing, leaving
                    // lastTime at 0, so the wait check below passes.
                    owner.appVersion = owner.dbHelper.getLastActive(Integer.valueOf(owner.userId));
                    if (!Objects.equals(owner.appVersion, "null")) {
                        owner.lastMiningDate = owner.dateFormat.parse(owner.appVersion);
                        lastTime = owner.lastMiningDate.getTime();
                    }
                } catch (ParseException error) {
                    // Only ParseException is caught; an unparsable date also leaves lastTime at 0
                    // and the click is allowed.
                    error.printStackTrace();
                }
                // Five-second guard in milliseconds: a last active time 3000 ms ago puts lastTime
                // + 5000 two seconds in the future, so the wait toast shows and the loading dialog
                // closes.
                if (lastTime + 5000 >= System.currentTimeMillis()) {
                    Toast.makeText(activity3, R.string.wait, Toast.LENGTH_SHORT).show();
                    owner.rewardDialog.cancel();
                    break;
                } else {
                    SharedPreferences prefs = activity3.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // click_time is read as milliseconds from MyPrefsFiles, 0 when never stored.
                    long time = prefs.getLong("click_time", 0);
                    long interval = System.currentTimeMillis();
                    // Whole seconds since click_time, e.g. 90500 ms elapsed gives 90; with no
                    // stored time it is the seconds since the epoch, a very large value.
                    long minutes = (interval - time) / 1000;
                    View v2 = LayoutInflater.from(owner.getActivity()).inflate(R.layout.lose_custom_dialog, null);
                    AlertDialog.Builder dialog2 = new AlertDialog.Builder(owner.getActivity());
                    dialog2.setView(v2);
                    TextView title = v2.findViewById(R.id.title);
                    TextView msg = v2.findViewById(R.id.message);
                    title.setText("Contains Ads");
                    msg.setText("Watch Ad to Unlock LootBox!");
                    // Only the no button is kept, relabelled OK, so the prompt has a single
                    // action.
                    v2.findViewById(R.id.yes).setVisibility(View.GONE);
                    Button no = v2.findViewById(R.id.no);
                    no.setText(R.string.ok);
                    AlertDialog alert2 = dialog2.create();
                    // prefs and editor go to AdUnlockClickListener, which forwards them to
                    // HomeRunnable when it takes the delayed branch.
                    no.setOnClickListener(new AdUnlockClickListener(owner, alert2, minutes, prefs, editor));
                    alert2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    alert2.setCancelable(false);
                    alert2.show();
                    break;
                }
            }
        }
    }

    public MiningClickListener(HomeFragment fragment, MainActivity activity, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.activity = activity;
    }
}
