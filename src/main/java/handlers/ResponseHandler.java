package handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.home.ProfileFragment;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener of the profile screen; kind 6 is the reply of rate.php, sent after the store
 * page was opened.
 */
public final class ResponseHandler implements Response.Listener {
    public final ProfileFragment fragment;
    public final MainActivity activity;
    public final Intent intent;
    public final int kind;

    public ResponseHandler(ProfileFragment fragment, MainActivity activity, Intent intent, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        ProfileFragment owner = fragment;
        try {
            // Only JSONException is caught: bad JSON, or a missing code or status key, is printed
            // and shows no toast.
            JSONObject reply = new JSONObject((String) response);
            int code = reply.getInt("code");
            // Both conditions must hold, status true and code 0. Code 1 means already rated,
            // whatever status says.
            if (reply.getBoolean("status") && code == 0) {
                // The server took the rating: remember it and credit the reward, both to the
                // reward_coin pref and to the stored balance, as the ad reward does.
                SharedPreferences prefs = owner.userPrefs;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("hasRated", true);
                editor.putLong("rateTime", System.currentTimeMillis());
                // A missing reward_coin counts as 0; for example, 40 stored with a reward of 10
                // stores 50.
                editor.putInt("reward_coin", prefs.getInt("reward_coin", 0) + owner.rateUsReward);
                editor.apply();
                // apply() writes the prefs in the background. The balance update below doesn't
                // wait for it, and the balance is kept under minerCount.
                double balance = owner.helper.getBalance(owner.minerCount) + owner.rateUsReward;
                owner.helper.updateBalance(owner.minerCount, balance);
                String rewarded = "+" + owner.rateUsReward + " " + activity.getString(R.string.gift_message2);
                Toast.makeText(activity, rewarded, Toast.LENGTH_LONG).show();
            } else if (code == 1) {
                Toast.makeText(activity, R.string.already_rated, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
