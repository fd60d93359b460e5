/*
 * Handles the server reply to an OTP check for Activity_Forget_pass_otp. onResponse parses the
 * string body as JSON. When status is true it branches on the integer code, moving to the
 * new-password screen on success and marking the OTP field otherwise; a false status shows a
 * generic toast. Each outcome, including a JSON parse failure and a network error in
 * onErrorResponse, hides the activity's progress bar.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Activity_Forget_pass_otp;
import com.selvenex.mining.Activity_password_new;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpVerifyListener implements Response.Listener, Response.ErrorListener
{
    public final Activity_Forget_pass_otp activity;

    public OtpVerifyListener(Activity_Forget_pass_otp activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final String s = (String)response;
        final Activity_Forget_pass_otp activity = this.activity;
        try {
            Log.d("OTP : ", "" + s);
            final JSONObject jsonObject = new JSONObject(s);
            // getBoolean and getInt throw JSONException if the key is missing or not convertible,
            // which lands in the catch below.
            if (jsonObject.getBoolean("status")) {
                final int code = jsonObject.getInt("code");
                // Code 0 opens Activity_password_new with the email extra; NEW_TASK with
                // CLEAR_TASK removes the earlier screens from the task so Back does not return
                // here, and finish closes this one.
                if (code == 0) {
                    activity.progressBar.setVisibility(View.GONE);
                    final Intent intent = new Intent(activity, Activity_password_new.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("email", activity.email);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else if (code == 1) {
                    // Codes 1, 3 and 5 all show the invalid-OTP error on the input and focus it;
                    // code 6 shows the expired-code error instead.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.otpInput.setError(activity.getString(R.string.invalid_otp));
                    activity.otpInput.requestFocus();
                }
                else if (code == 3) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.otpInput.setError(activity.getString(R.string.invalid_otp));
                    activity.otpInput.requestFocus();
                }
                else if (code == 5) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.otpInput.setError(activity.getString(R.string.invalid_otp));
                    activity.otpInput.requestFocus();
                }
                else if (code == 6) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.otpInput.setError(activity.getString(R.string.code_expired));
                    activity.otpInput.requestFocus();
                }
                else {
                    // Any code not matched above, e.g. 2 or 4, ends with a long toast.
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, code + R.string.Error_0, Toast.LENGTH_LONG).show();
                }
            }
            else {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final Activity_Forget_pass_otp activity = this.activity;
        // A transport failure is shown as an error on the OTP field rather than as a toast.
        Log.e("Verify API error", "" + volleyError);
        activity.progressBar.setVisibility(View.GONE);
        activity.otpInput.setError(activity.getString(R.string.Error_1));
        activity.otpInput.requestFocus();
    }
}
