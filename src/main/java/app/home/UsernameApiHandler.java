/*
 * Receives Volley results for the username screen, with kind telling which request it serves. Kind
 * 0 parses a JSON time reply into the activity's server date fields. Other kinds parse the reply
 * as a string carrying status, username and referral flags, then either mark the rejected inputs
 * or go on to registerUser. On errors, kind 1 only clears serverTimeLoaded, while any other kind
 * shows a generic error toast.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Add_Username_Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public final class UsernameApiHandler implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Add_Username_Activity activity;

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 0:
                // Server time response
                JSONObject timeObj = (JSONObject) response;
                activity.getClass();
                try {
                    activity.serverDateTime = timeObj.getString("datetime");
                    // SimpleDateFormat reads the fraction as milliseconds, so the six digits are cut to three.
                    activity.serverDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                            .parse(activity.serverDateTime.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                    // Set only after both the read and the parse succeed; on failure it is set to
                    // false, although serverDateTime may already hold the raw string.
                    activity.serverTimeLoaded = true;
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                    activity.serverTimeLoaded = false;
                }
                break;
            default:
                String response1 = (String) response;
                activity.getClass();
                try {
                    Log.d("check_username_api", "response : " + response1);
                    JSONObject obj = new JSONObject(response1);
                    // A missing or non-boolean status throws JSONException, which is handled below
                    // the same way as a false status.
                    boolean status = obj.getBoolean("status");
                    if (status) {
                        boolean username_check = obj.getBoolean("username");
                        boolean referral_check = obj.getBoolean("referral");
                        // Registration goes ahead only when username is false and referral is
                        // true; for example, username false and referral false marks only the
                        // referral field. When both fail, the referral field requests focus last,
                        // so it ends up focused.
                        if (username_check || !referral_check) {
                            if (username_check) {
                                activity.usernameInput.setError(activity.getString(R.string.username_warning_3));
                                activity.usernameInput.requestFocus();
                            }
                            if (!referral_check) {
                                activity.referralInput.setError(activity.getString(R.string.username_warning_4));
                                activity.referralInput.requestFocus();
                            }
                            // The progress bar stays visible only on the path that calls
                            // registerUser.
                            activity.progressBar.setVisibility(View.GONE);
                        } else {
                            activity.registerUser();
                        }
                    } else {
                        activity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        switch (kind) {
            case 1:
                // For kind 1 an error only records that server time is unavailable, and no message
                // is shown.
                activity.serverTimeLoaded = false;
                break;
            default:
                activity.getClass();
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
                Log.e("API error", error + "");
        }
    }

    public UsernameApiHandler(Add_Username_Activity activity, int kind) {
        this.kind             = kind;
        this.activity         = activity;
    }
}
