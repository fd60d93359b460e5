package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Login_Activity;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handles the log-in reply: on success it stores what registration stores (the user preferences
 * and the user and coin rows) and moves on to the main screen through ScheduledTask method 0;
 * otherwise it shows why the log-in was refused.
 */
public final class LoginResponseListener implements Response.Listener, Response.ErrorListener
{
    public final Login_Activity activity;

    public LoginResponseListener(Login_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        final String s = (String)response;
        final Login_Activity activity = this.activity;
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // Hidden before any branch, so every return below leaves the bar hidden.
            activity.progressBar.setVisibility(View.GONE);
            if (!jsonObject.getBoolean("status")) {
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
                return;
            }
            final int code = jsonObject.getInt("code");
            // 1 is a wrong email or password and 3 a suspended account; other codes show their
            // Error_N text.
            if (code == 1) {
                Toast.makeText(activity, R.string.login_wrong_credentials, Toast.LENGTH_LONG).show();
                return;
            }
            if (code == 3) {
                Toast.makeText(activity, R.string.account_suspended, Toast.LENGTH_LONG).show();
                return;
            }
            if (code != 0) {
                Toast.makeText(activity, code + R.string.Error_0, Toast.LENGTH_LONG).show();
                return;
            }
            // These five keys are required; a missing one throws into the catch before anything is
            // stored.
            final int userId = jsonObject.getInt("UserId");
            final String apiKey = jsonObject.getString("apikey");
            final String fullName = jsonObject.getString("full_name");
            final String referralCode = jsonObject.getString("username");
            final String email = jsonObject.getString("email");

            // The balance and its times are optional in the reply; without them the coin row
            // starts at 0 from now and the next sync fills it.
            final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            activity.dbHelper.insertUser(userId, fullName, email, activity.password, referralCode, "",
                    jsonObject.optString("last_active", ""), "", 1, 0, jsonObject.optString("referby", ""), "0");
            // Without them the balance starts at 0.0 and both times at now.
            activity.dbHelper.insertCoin(userId, jsonObject.optDouble("balance", 0.0d),
                    jsonObject.optString("last_update", now), jsonObject.optString("referral_last_update", now));

            // Written only after both database rows, so a reply that fails to parse leaves neither
            // behind.
            final SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE).edit();
            editor.putBoolean("hasLoggedIn", true);
            editor.putInt("UserId", userId);
            editor.putString("UserEmail", email);
            editor.putString("UserReferralCode", referralCode);
            editor.putString("UserFullName", fullName);
            editor.putString("apikey", apiKey);
            editor.apply();

            // ScheduledTask 0 opens the main screen 100 ms later on the activity's timer.
            activity.timer.schedule(new ScheduledTask(activity, 0), 100);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The concatenation with "" prints a null error as "null" instead of throwing.
        Log.e("Login API error", "" + volleyError);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
    }
}
