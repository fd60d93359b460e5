/*
 * Each run checks whether the user's 24-hour mining window is still open and keeps the home screen
 * and server in step with it. It reads the last-active timestamp through the fragment's database
 * helper and stores the window's end in fragment.lastClickTime. It then posts a HomeRunnable to
 * the UI thread. While the window is open, it queues a sync request, throttled to one per 20
 * seconds by a "recheck" time kept in shared preferences. All state is shared through the
 * fragment's public fields, so this task must run after those fields are set.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.selvenex.mining.MainActivity;

import dialogs.DialogBuilder;
import errors.ErrorCallback;
import network.ApiQueue;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.TimerTask;

public final class ActiveTimeTask extends TimerTask {
    public final HomeFragment fragment;
    public final MainActivity activity;
    public final DecimalFormat format;
    public final DialogBuilder dialogBuilder;

    public ActiveTimeTask(HomeFragment fragment, MainActivity activity, DecimalFormat format, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.activity = activity;
        this.format = format;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        try {
            // The fragment's appVersion field is used here to hold the raw last-active date
            // string.
            fragment.appVersion = fragment.dbHelper.getLastActive(fragment.userId);
            // An empty string, the text "null" or the all-zero datetime are all treated as no
            // recorded activity.
            if (!fragment.appVersion.isEmpty() && !fragment.appVersion.equalsIgnoreCase("null") && !fragment.appVersion.equalsIgnoreCase("0000-00-00 00:00:00")) {
                try {
                    fragment.lastMiningDate = fragment.dateFormat.parse(fragment.appVersion);
                    // The window ends 86,400,000 ms after the last activity, so activity at 10:00
                    // gives an end of 10:00 on the next day.
                    fragment.lastClickTime = fragment.lastMiningDate.getTime() + 24 * 60 * 60 * 1000;
                } catch (ParseException e) {
                    Log.e("Active", "Error parsing LastActiveTime: " + e.getMessage());
                    // The fallback of 86,400,000 ms is one day after the epoch, which the current
                    // time always exceeds, so the window counts as closed.
                    fragment.lastClickTime = 24 * 60 * 60 * 1000;
                }
            } else {
                fragment.lastClickTime = 24 * 60 * 60 * 1000;
            }
            Log.d("Mining Time", "run: " + fragment.lastClickTime + " : " + 0 + " : " + System.currentTimeMillis());
        } catch (Exception e) {
            Log.e("LastActive Time : ", "exception : " + e);
        }

        // TimerTask runs on a background thread, so view work is handed to the main thread.
        activity.runOnUiThread(new HomeRunnable(this, format, activity, 3));

        if (System.currentTimeMillis() <= fragment.lastClickTime) {
            SharedPreferences prefs = activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
            long recheck = prefs.getLong("recheck", 0);
            // resync with the server at most every 20 seconds
            if (System.currentTimeMillis() - recheck > (20 * 1000)) {
                try {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The editor is not applied here; it is passed with prefs to
                    // RecheckResponseListener.
                    editor.putLong("recheck", System.currentTimeMillis());
                    String lastUpdateTime = fragment.dbHelper.getLastUpdate(fragment.userId);
                    // A parse failure jumps to the catch below, so no request is queued for this
                    // run.
                    fragment.miningDate = fragment.dateFormat.parse(lastUpdateTime);
                    Log.d("recheck",  "SystemTime : " + System.currentTimeMillis() + " LastUpdateTime : " + fragment.miningDate.getTime());
                    RequestQueue queue = ApiQueue.get(activity);
                    String url = "https://api.service.example/apis/mine/v1/sync_data.php";

                    ParamsRequest stringRequest = new ParamsRequest(this, url, new RecheckResponseListener(this, editor, dialogBuilder, activity, prefs), new ErrorCallback(4), 4);
                    queue.add(stringRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
