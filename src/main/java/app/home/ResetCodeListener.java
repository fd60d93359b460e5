/*
 * Serves as both the success and the error listener of one reset-code request. A parsed reply
 * first hides the progress bar. Code 0 moves on to the code screen, and any other code marks the
 * email field. Bad JSON and network errors both show the generic error toast.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Activity_Forget_pass_otp;
import com.selvenex.mining.Forget_Email_Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the reset-code request: once the code is mailed it opens the code screen
 * with the email; an unknown address is marked on the email field.
 */
public final class ResetCodeListener implements Response.Listener, Response.ErrorListener
{
    public final Forget_Email_Activity activity;

    public ResetCodeListener(Forget_Email_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final String s = (String)response;
        final Forget_Email_Activity activity = this.activity;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            activity.progressBar.setVisibility(View.GONE);
            // When status is false, the code is never read.
            if (!jsonObject.getBoolean("status")) {
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
            }
            else if (jsonObject.getInt("code") == 0) {
                final Intent intent = new Intent(activity, Activity_Forget_pass_otp.class);
                intent.putExtra("email", activity.email);
                activity.startActivity(intent);
                // Finishing removes the email screen, so going back from the code screen doesn't
                // return to it.
                activity.finish();
            }
            else {
                // The error is shown on the field itself, and focus moves there so the user can
                // correct the address.
                activity.emailInput.setError(activity.getString(R.string.reset_email_unknown));
                activity.emailInput.requestFocus();
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Concatenating with "" turns a null error into the text "null", so the log never receives
        // null.
        Log.e("Reset code API error", "" + volleyError);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
    }
}
