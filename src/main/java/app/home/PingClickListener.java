/*
 * Handles taps on the team screen's ping button. It uses the fragment's inactiveMiners to decide
 * whether pinging is possible, then a timestamp stored under FirebaseNotification in the given
 * preferences to enforce a wait between pings. When allowed, it posts an ApiRequest of kind 3 for
 * the fragment and records the time. The AlertDialog.Builder is shared across taps, so title,
 * message and button are set again before each show.
 */
package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import errors.ErrorCallback;
import listeners.PrefWriter;
import network.ApiQueue;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PingClickListener implements View.OnClickListener
{
    public final NetworkFragment fragment;
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final AlertDialog.Builder alertBuilder;

    public PingClickListener(NetworkFragment fragment, MainActivity activity, SharedPreferences preferences, AlertDialog.Builder alertBuilder) {
        this.fragment = fragment;
        this.activity = activity;
        this.preferences = preferences;
        this.alertBuilder = alertBuilder;
    }

    @Override
    public final void onClick(View view) {
        final NetworkFragment fragment = this.fragment;
        // With no inactive referrals, only a short toast is shown and no dialog or request is
        // made.
        if (fragment.inactiveMiners > 0) {
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.loading_custom_dialog, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
            final Dialog dialog = builder.create();
            // ColorDrawable(0) is fully transparent, so only the custom loading layout is visible;
            // setCancelable(false) keeps Back from dismissing it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            dialog.show();
            // Defaults to 0 when there has been no ping, so the first tap always passes the wait
            // check. 18,000,000 ms is 5 × 3600 × 1000; a tap 4 hours after the last ping has a gap
            // of 14,400,000 and is refused.
            final long lastPing = this.preferences.getLong("FirebaseNotification", 0L);
            final long currentTimeMillis = System.currentTimeMillis();
            final AlertDialog.Builder alertBuilder = this.alertBuilder;
            // Team members can be pinged at most once every 5 hours
            if (currentTimeMillis - lastPing > 18000000L) {
                alertBuilder.setTitle(R.string.ping_inactive);
                alertBuilder.setMessage(R.string.ping_message);
                alertBuilder.setNegativeButton(R.string.ok, new DialogButtonListener(2)).show();
                final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                ApiQueue.get(activity).add(new ApiRequest(fragment, "https://api.coinapp.example/apis/v1/send-mining-notification.php", new PrefWriter(dialog, 14), new ErrorCallback(11), format, 3));
                // The time is stored right after queuing, without waiting for the reply, so the
                // wait applies whatever the request's outcome.
                final SharedPreferences.Editor editor = this.preferences.edit();
                editor.putLong("FirebaseNotification", System.currentTimeMillis());
                editor.apply();
                dialog.cancel();
            }
            else {
                dialog.cancel();
                alertBuilder.setTitle(R.string.ping_inactive);
                alertBuilder.setMessage(R.string.you_have_already_pinged_your_team_please_wait_5_hours_before_you_ping_again);
                alertBuilder.setNegativeButton(R.string.ok, new DialogButtonListener(3)).show();
            }
            dialog.cancel();
        }
        else {
            Toast.makeText(activity, fragment.getString(R.string.all_referrals_are_already_active), Toast.LENGTH_SHORT).show();
        }
    }
}
