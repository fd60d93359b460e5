/*
 * Handles the two submit buttons of Add_Username_Activity, chosen by the mode passed to the
 * constructor. Mode 0 validates the username and referral fields and posts a ParamsRequest of kind
 * 2 to check them, with UsernameApiHandler taking the reply. Any other mode checks an addition
 * captcha, signs the registration fields with a key from preferences and posts an ApiRequest of
 * kind 0 carrying that signature. Both paths first show the activity's progress bar and hide it
 * again on each local validation failure.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.scorpian.mining.R;
import com.selvenex.mining.Add_Username_Activity;

import app.response.ApiResponseHandler;
import errors.ErrorCallback;
import network.ApiQueue;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SubmitClickListener implements View.OnClickListener
{
    /**
     * 0 selects the username step; every other value selects the captcha and registration step.
     */
    public final int mode;
    public final Add_Username_Activity activity;

    public SubmitClickListener(Add_Username_Activity activity, int index) {
        this.mode = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final Add_Username_Activity activity = this.activity;
                final InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.usernameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(activity.referralInput.getWindowToken(), 0);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.referBy = activity.referralInput.getText().toString().trim();
                // Rules in order: any space is refused first, then the length must be 4 to 8
                // characters, then the username may not equal the referral code ignoring case.
                // E.g. 'abc' fails on length, and 'Miner1' with referral 'miner1' fails on
                // equality.
                if (activity.usernameInput.getText().toString().contains(" ")) {
                    activity.usernameInput.setError(activity.getString(R.string.no_space));
                    activity.usernameInput.requestFocus();
                    activity.progressBar.setVisibility(View.GONE);
                }
                else if (activity.usernameInput.length() >= 4 && activity.usernameInput.length() <= 8) {
                    if (activity.usernameInput.getText().toString().trim().equalsIgnoreCase(activity.referralInput.getText().toString().trim())) {
                        activity.usernameInput.setError(activity.getString(R.string.username_warning_2));
                        activity.usernameInput.requestFocus();
                        activity.progressBar.setVisibility(View.GONE);
                    }
                    else {
                        // Values are stored on the activity because ParamsRequest kind 2 reads
                        // username and referBy from it when the body is built.
                        activity.username = activity.usernameInput.getText().toString().trim();
                        activity.referBy = activity.referralInput.getText().toString().trim();
                        // The request goes out only if both fields are non-empty. An empty referral
                        // code is refused like one that is not found.
                        Boolean b = !TextUtils.isEmpty(activity.username) && !TextUtils.isEmpty(activity.referBy);
                        try {
                            if (b) {
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                                activity.apiUrl = "https://api.coinapp.example/apis/v1/check_username.php";
                                final RequestQueue requestQueue = ApiQueue.get(activity);
                                // The activity is the source for kind 2, and UsernameApiHandler is
                                // given it to handle the reply.
                                final ParamsRequest request = new ParamsRequest(activity, activity.apiUrl, new UsernameApiHandler(activity, 3), new ErrorCallback(28), 2);
                                requestQueue.add(request);
                            }
                            else {
                                activity.referralInput.setError(activity.getString(R.string.username_warning_4));
                                activity.referralInput.requestFocus();
                                activity.progressBar.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                else {
                    activity.usernameInput.setError(activity.getString(R.string.username_warning_1));
                    activity.usernameInput.requestFocus();
                    activity.progressBar.setVisibility(View.GONE);
                }
                // Every mode-0 outcome ends here; the local failure branches hide the progress
                // bar, while a queued check leaves it visible.
                return;
            }
            default: {
                final Add_Username_Activity activity2 = this.activity;
                // The captcha answer is required; an empty trimmed value is refused before any
                // parsing.
                activity2.captchaBinding.progressBar.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(activity2.captchaBinding.captchaInput.getText().toString().trim())) {
                    activity2.captchaBinding.progressBar.setVisibility(View.GONE);
                    activity2.captchaBinding.captchaInput.setError("Invalid Captcha");
                    activity2.captchaBinding.captchaInput.requestFocus();
                    break;
                }
                // The answer must equal firstNumber + secondNumber; with 3 and 4, only 7 passes.
                // parseInt throws NumberFormatException on non-numeric input, which is not caught
                // here.
                if (Integer.parseInt(activity2.captchaBinding.captchaInput.getText().toString().trim()) != activity2.firstNumber + activity2.secondNumber) {
                    activity2.captchaBinding.progressBar.setVisibility(View.GONE);
                    activity2.captchaBinding.captchaInput.setError("Invalid Captcha");
                    activity2.captchaBinding.captchaInput.requestFocus();
                    break;
                }
                String signature;
                try {
                    // The signed text is the fields in this exact order, each as name=value with
                    // the value appended as is, ending with '&'; changing the order, the names or
                    // the trailing '&' changes the signature.
                    final StringBuilder sb2 = new StringBuilder("password=");
                    sb2.append(activity2.password);
                    sb2.append("&full_name=");
                    sb2.append(activity2.fullName);
                    sb2.append("&referby=");
                    sb2.append(activity2.referBy);
                    sb2.append("&email=");
                    sb2.append(activity2.email);
                    sb2.append("&username=");
                    sb2.append(activity2.username);
                    sb2.append("&");
                    final String payload = sb2.toString();
                    // The key comes from the AppSettings preferences; the payload and key go to
                    // Hmac.sha256Hex, whose checked exceptions are rethrown unchecked.
                    final String key = activity2.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("s_app_data_value", "");
                    signature = encoding.Hmac.sha256Hex(payload, key);
                }
                catch (NoSuchAlgorithmException ex2) {
                    throw new RuntimeException(ex2);
                }
                catch (InvalidKeyException ex3) {
                    throw new RuntimeException(ex3);
                }
                final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                activity2.apiUrl = "https://api.coinapp.example/apis/v1/auth-registration.php";
                // The request carries the signature and uses kind 0; the current time string goes
                // to the ApiResponseHandler, and UsernameApiHandler mode 2 is passed as the other
                // callback.
                ApiQueue.get(activity2).add(new ApiRequest(activity2, activity2.apiUrl, new ApiResponseHandler(4, activity2, format), new UsernameApiHandler(activity2, 2), signature, 0));
                break;
            }
        }
    }
}
