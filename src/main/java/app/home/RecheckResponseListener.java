/*
 * Parses the server's JSON string reply for the home screen. When status is true and code is 0, it
 * saves miner counts through the shared editor and suspends the session if user_status is 0. It
 * then writes the last-active time and combined coin total to the fragment's database. A false
 * status shows an error toast. A nonzero code is kept in lootCount and nothing else happens.
 */
package app.home;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.DialogBuilder;
import dialogs.DialogController;

public final class RecheckResponseListener implements Response.Listener {
    public final ActiveTimeTask owner;
    public final SharedPreferences.Editor editor;
    public final DialogBuilder dialogBuilder;
    public final MainActivity activity;
    public final SharedPreferences prefs;

    @Override
    public final void onResponse(Object response) {
        SharedPreferences.Editor editor = this.editor;
        DialogBuilder dialogBuilder = this.dialogBuilder;
        MainActivity activity = this.activity;
        SharedPreferences prefs = this.prefs;
        String responseObj = (String) response;
        HomeFragment owner = this.owner.fragment;
        try {
            Log.d("response recheck :", responseObj + "");
            JSONObject jsonObj = new JSONObject(responseObj);
            // Every get call throws JSONException for a missing key; all fields are read before
            // any write, so a missing one leaves prefs and database untouched.
            boolean status = jsonObj.getBoolean("status");
            owner.getClass();
            if (status) {
                owner.lootCount = jsonObj.getInt("code");
                if (owner.lootCount == 0) {
                    String lastActive = jsonObj.getString("last_active");
                    double appBalance = jsonObj.getDouble("balance");
                    String txdate = jsonObj.getString("last_update");
                    String lastReferralUpdate = jsonObj.getString("referral_last_update");
                    int userstatus = jsonObj.getInt("user_status");
                    int activeMiners = jsonObj.getInt("active_miners");
                    int totalMiners = jsonObj.getInt("total_miners");
                    editor.putInt("ActiveMiners", activeMiners);
                    editor.putInt("TotalMiners", totalMiners);
                    editor.apply();

                    // Suspension shows a non-cancelable dialog whose button is DialogClickListener
                    // mode 1, which finishes MainActivity and exits; the timer stops, yet the
                    // database updates below still run.
                    if (userstatus == 0) {
                        dialogBuilder.setTitle(R.string.account_suspended);
                        dialogBuilder.setMessage(R.string.account_suspend_pra);

                        dialogBuilder.setButtonListener(new DialogClickListener(activity, 1));
                        ((DialogController) dialogBuilder.params).cancelable = false;
                        dialogBuilder.create().show();
                        owner.timer.cancel();
                    }
                    // Sum of both stored reward counters and the server balance, e.g. 10 + 4 + 2.5
                    // = 16.5.
                    double finalCoins = prefs.getInt("reward_coin", 0) + prefs.getInt("ads_reward_coin", 0) + appBalance;
                    owner.dbHelper.updateLastActive(owner.userId, lastActive);
                    owner.dbHelper.updateCoinRecord(owner.userId, finalCoins, txdate, lastReferralUpdate);
                }

            } else {
                Toast.makeText(owner.getActivity(), R.string.Error_1, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RecheckResponseListener(ActiveTimeTask owner, SharedPreferences.Editor editor, DialogBuilder dialogBuilder, MainActivity activity, SharedPreferences prefs) {
        this.owner = owner;
        this.editor = editor;
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
        this.prefs = prefs;
    }
}
