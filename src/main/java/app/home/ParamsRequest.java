/*
 * Builds the POST form fields for several screens and tasks from one StringRequest subclass. The
 * constructor stores a source object and an integer kind. When Volley asks for the body it calls
 * getParams, which switches on kind, casts source to the type that kind expects and copies that
 * object's fields into a fresh map. Callers must pair each kind with the matching source type, or
 * the cast throws ClassCastException when the body is built.
 */
package app.home;

import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.selvenex.mining.Activity_Forget_pass_otp;
import com.selvenex.mining.Activity_password_new;
import com.selvenex.mining.Add_Username_Activity;
import com.selvenex.mining.Forget_Email_Activity;
import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.Notification_Activity;
import com.selvenex.mining.Signup_Activity;
import com.selvenex.mining.Splash_Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ParamsRequest extends StringRequest
{
    /**
     * Read only inside getParams, so its fields are taken when the body is built, not at
     * construction.
     */
    public final Object source;
    /**
     * Selects the parameter set; 0 to 8 have cases below, and any other value falls to default.
     */
    public final int kind;

    public ParamsRequest(Object source, final String s, final Response.Listener responseListener, final Response.ErrorListener errorListener, final int kind) {
        super(Request.Method.POST, s, responseListener, errorListener);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Map getParams() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            // Default covers every kind without its own case and expects a Splash_Activity source.
            default: {
                final HashMap params = new HashMap<>();
                // SimpleDateFormat uses the device's default time zone and locale, so current_time
                // is local time as year-month-day hour:minute:second.
                final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                final Splash_Activity splashActivity = (Splash_Activity)source;
                params.put("email", splashActivity.userEmail);
                // Flag 2 is Base64.NO_WRAP, so the encoded value has no line breaks that would
                // split the form field.
                params.put("apikey", Base64.encodeToString(splashActivity.apiKey.getBytes(), 2));
                params.put("username", splashActivity.referralCode);
                params.put("current_time", format);
                return params;
            }
            case 8: {
                final HashMap params = new HashMap<>();
                params.put("email", ((Signup_Activity)source).email);
                return params;
            }
            case 7: {
                final HashMap params = new HashMap<>();
                params.put("uid", String.valueOf(((Notification_Activity)source).userId));
                return params;
            }
            // Kind 6 is posted by NetworkFragment for its team list: username, type 1, the current
            // time and max 100.
            case 6: {
                final HashMap params = new HashMap<>();
                final String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                final NetworkFragment networkFragment = (NetworkFragment)source;
                params.put("username", networkFragment.username);
                params.put("type", "1");
                params.put("current_time", currentTime);
                params.put("max", "100");
                return params;
            }
            case 5: {
                final HashMap params = new HashMap<>();
                // Kind 5 sends email and password Base64-encoded without wrapping rather than as
                // plain text.
                final String encodedEmail = Base64.encodeToString(((Login_Activity)source).email.getBytes(), 2);
                final String encodedPassword = Base64.encodeToString(((Login_Activity)source).password.getBytes(), 2);
                params.put("email", encodedEmail);
                params.put("password", encodedPassword);
                return params;
            }
            case 4: {
                final HashMap params = new HashMap<>();
                final String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Kind 4 reads its fields through the task's HomeFragment and logs the email
                // before building the map.
                final ActiveTimeTask activeTimeTask = (ActiveTimeTask)source;
                Log.d("recheck", "EmailID : " + activeTimeTask.fragment.userEmail);
                final HomeFragment owner = activeTimeTask.fragment;
                params.put("email", owner.userEmail);
                params.put("apikey", Base64.encodeToString(owner.apiKey.getBytes(), 2));
                params.put("username", owner.referCode);
                params.put("current_time", currentTime);
                return params;
            }
            case 3: {
                final HashMap params = new HashMap<>();
                params.put("email", ((Forget_Email_Activity)source).email);
                return params;
            }
            case 2: {
                final HashMap params = new HashMap<>();
                // Kind 2 is posted by SubmitClickListener's username step with the chosen username
                // and the referral code.
                final Add_Username_Activity add_Username_Activity = (Add_Username_Activity)source;
                params.put("username", add_Username_Activity.username);
                params.put("referby", add_Username_Activity.referBy);
                return params;
            }
            case 1: {
                final HashMap params = new HashMap<>();
                final Activity_password_new activityPasswordNew = (Activity_password_new)source;
                final String encodedEmail = Base64.encodeToString(activityPasswordNew.email.getBytes(), 2);
                final String encodedCode = Base64.encodeToString(activityPasswordNew.code.getBytes(), 2);
                params.put("email", encodedEmail);
                params.put("code", encodedCode);
                return params;
            }
            // Kind 0 sends the email and OTP code as entered, with no encoding, unlike kind 1.
            case 0: {
                final HashMap params = new HashMap<>();
                final Activity_Forget_pass_otp activityForgetPassOtp = (Activity_Forget_pass_otp)source;
                params.put("email", activityForgetPassOtp.email);
                params.put("code", activityForgetPassOtp.otpCode);
                return params;
            }
        }
    }
}
