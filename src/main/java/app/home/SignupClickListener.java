/*
 * Handles several signup-screen clicks, with the action code choosing the behaviour. Codes 0 and 1
 * show an "available soon" toast. Code 2 opens the login options and closes signup. Code 3 opens
 * login and keeps signup on the back stack. Every other code validates the form fields stored on
 * Signup_Activity and queues an email-check request.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.scorpian.mining.R;
import com.selvenex.mining.LoginOptions_Activity;
import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.Signup_Activity;

import errors.ErrorCallback;
import listeners.PrefWriter;
import network.ApiQueue;

public final class SignupClickListener implements View.OnClickListener {
    public final int action;
    public final Signup_Activity activity;

    public SignupClickListener(Signup_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Toast.makeText(activity, R.string.available_soon, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, R.string.available_soon, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Intent intent = new Intent(activity, LoginOptions_Activity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and removes
                // the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Finishing stops Back from returning to signup; case 3 does not finish, so signup
                // stays below login.
                activity.finish();
                break;
            case 3:
                Intent signIntent = new Intent(activity, Login_Activity.class);
                signIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(signIntent);
                break;
            default:
                // The form is handled only when isLoading is true; otherwise the privacy text asks
                // the user to tick the checkbox.
                if (activity.isLoading) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // Values are trimmed, so a field holding only spaces counts as empty in the
                    // check below.
                    activity.fullName = activity.nameField.getText().toString().trim();
                    activity.email = activity.emailField.getText().toString().trim();
                    activity.password = activity.passwordField.getText().toString().trim();
                    activity.confirmPassword = activity.confirmPasswordField.getText().toString().trim();

                    // Checks run in order and the first failure stops the chain: empty field,
                    // email format, password length, then confirmation. Each failure hides the
                    // progress bar and clears termsAccepted.
                    if (TextUtils.isEmpty(activity.fullName) || TextUtils.isEmpty(activity.email) ||
                            TextUtils.isEmpty(activity.password) || TextUtils.isEmpty(activity.confirmPassword)) {
                        activity.termsAccepted = false;
                        activity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.email).matches()) {
                        activity.emailField.setError(activity.getString(R.string.invalid_mail_2));
                        activity.emailField.requestFocus();
                        activity.termsAccepted = false;
                        activity.progressBar.setVisibility(View.GONE);
                    } else if (activity.password.length() < 8) {
                        activity.passwordField.setError(activity.getString(R.string.password_reset_warning_1));
                        activity.passwordField.requestFocus();
                        activity.termsAccepted = false;
                        activity.progressBar.setVisibility(View.GONE);
                    } else if (!activity.password.equals(activity.confirmPassword)) {
                        activity.confirmPasswordField.setError(activity.getString(R.string.pass_conpass_not_match));
                        activity.confirmPasswordField.requestFocus();
                        activity.termsAccepted = false;
                        activity.progressBar.setVisibility(View.GONE);
                    } else {
                        // termsAccepted is true only when every check above has passed.
                        activity.termsAccepted = true;
                    }
                    // pendingToken holds the endpoint URL that the request below is built with.
                    activity.pendingToken = "https://api.service.example/apis/v1/check_email.php";
                    RequestQueue queue = ApiQueue.get(activity);
                    // The request receives the activity, a PrefWriter and an ErrorCallback, both
                    // with code 15, and request code 8.
                    ParamsRequest stringRequest = new ParamsRequest(
                            activity, activity.pendingToken, new PrefWriter(activity, 15),
                            new ErrorCallback(15), 8);
                    queue.add(stringRequest);
                } else {
                    // The text turns red to draw attention to the unticked checkbox.
                    activity.privacyText.setTextColor(Color.RED);
                    activity.privacyText.setText(R.string.please_check_the_checkbox);
                }
                break;
        }
    }
}
