/*
 * Handles three server replies by kind, each parsed as a JSON object: kind 13 stamps when the
 * token was sent, kind 14 closes the ping dialog, and every other kind treats target as the signup
 * screen. A target of the wrong type for its kind throws ClassCastException.
 */
package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Add_Username_Activity;
import com.selvenex.mining.Signup_Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener whose kind fixes the type of target: 13 the preferences that record when the
 * messaging token was sent, 14 the dialog shown while the team is pinged, 15 the signup screen
 * whose email was checked.
 */
public class PrefWriter implements Response.Listener {
    public final Object target;
    public final int kind;

    public PrefWriter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject reply = new JSONObject((String) response);
            switch (kind) {
                case 13: {
                    if (reply.getBoolean("status") && reply.getInt("code") == 0) {
                        SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
                        // Stores a millisecond timestamp, not the token, under the key
                        // FirebaseToken.
                        editor.putLong("FirebaseToken", System.currentTimeMillis());
                        editor.apply();
                    }
                    break;
                }
                case 14: {
                    Log.d("ping", "response : " + reply);
                    ((Dialog) target).cancel();
                    break;
                }
                default: {
                    Signup_Activity activity = (Signup_Activity) target;
                    // Hidden before status is checked, so it goes away whether the address is free
                    // or taken.
                    activity.progressBar.setVisibility(View.GONE);
                    if (reply.getBoolean("status") && reply.getInt("code") == 0) {
                        // The address is free; the form checks decide whether to go on.
                        if (activity.termsAccepted) {
                            Intent intent = new Intent(activity, Add_Username_Activity.class);
                            intent.putExtra("fullName", activity.fullName);
                            intent.putExtra("email", activity.email);
                            intent.putExtra("password", activity.password);
                            activity.startActivity(intent);
                        }
                    } else {
                        // Any reply other than status true with code 0, whatever its code, is
                        // shown as a taken address.
                        activity.emailField.setError(activity.getString(R.string.email_taken));
                        activity.emailField.requestFocus();
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            // A reply that is not JSON fails before any branch runs, leaving a kind 14 dialog open
            // and a kind 15 progress bar shown.
            e.printStackTrace();
        }
    }
}
