/*
 * Handles the reply to the new-password request from Activity_password_new. On a true status with
 * code 0 it toasts success and restarts at Login_Activity in a cleared task. Any other code, a
 * false status, unparsable JSON or a network error in onErrorResponse shows the generic Error_1
 * toast. Every path hides the progress bar before toasting.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Activity_password_new;
import com.selvenex.mining.Login_Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class PasswordResetListener implements Response.Listener, Response.ErrorListener
{
    public final Activity_password_new activity;

    public PasswordResetListener(Activity_password_new activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final String s = (String)response;
        final Activity_password_new activity = this.activity;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getBoolean("status")) {
                final int code = jsonObject.getInt("code");
                // Hidden before branching, so both the success and the error branch leave the bar
                // hidden.
                activity.progressBar.setVisibility(View.GONE);
                if (code == 0) {
                    final Intent intent = new Intent(activity, Login_Activity.class);
                    // NEW_TASK with CLEAR_TASK drops the reset screens from the task, so Back from
                    // login cannot return to them; finish also closes this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Toast.makeText(activity, R.string.password_reset_succes, Toast.LENGTH_LONG).show();
                    activity.startActivity(intent);
                    activity.finish();
                }
                else {
                    Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
                }
            }
            else {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException ex) {
            // A malformed reply hides the progress bar and shows the generic error.
            ex.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A transport failure gets the same Error_1 toast as a rejected reset.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final Activity_password_new activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
    }
}
