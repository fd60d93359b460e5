package app.home;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Splash_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the splash screen's replies: mode 0 stores the news of a first run, mode 1 stores what
 * the sync of a logged-in user gives and then goes on to the next screen.
 */
public final class SplashResponseHandler implements Response.Listener {
    public final Splash_Activity splash;
    public final SharedPreferences prefs;
    public final int mode;

    public SplashResponseHandler(Splash_Activity splash, SharedPreferences prefs, int mode) {
        this.splash = splash;
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object response) {
        // Mode 0 expects a JSONObject and other modes a String; the wrong reply type throws
        // ClassCastException.
        if (mode == 0) {
            storeNews((JSONObject) response);
        } else {
            storeSync((String) response);
            // The sync's outcome does not hold the user on the splash screen.
            splash.timer.schedule(new ScheduledTask(splash, 1), 100);
        }
    }

    /** News rows whose id is already stored are skipped, as the main screen's news sync does. */
    private void storeNews(JSONObject response) {
        try {
            if (response.getBoolean("status") && response.getInt("code") == 0) {
                JSONArray data = response.getJSONArray("data");
                for (int index = 0; index < data.length(); index++) {
                    JSONObject item = data.getJSONObject(index);
                    int id = item.getInt("id");
                    // Checking the id first keeps repeated fetches from inserting the same news
                    // twice.
                    if (!splash.dbHelper.newsExists(id)) {
                        splash.dbHelper.insertNews(id, item.getString("title"), item.getString("content1"),
                                item.getString("content2"), item.getString("content3"),
                                item.getString("date_created"), item.getString("image"));
                    }
                }
                // Stamped only once every row has been read; a JSONException part way leaves the
                // earlier rows stored but no stamp.
                prefs.edit().putLong("ConfigUpdate", System.currentTimeMillis()).apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Stores the miner counts, the last session start and the balance, as the home screen's recheck does. */
    private void storeSync(String response) {
        try {
            Log.d("splash sync", response);
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("status")) {
                Toast.makeText(splash, R.string.Error_1, Toast.LENGTH_LONG).show();
                return;
            }
            // A nonzero code changes nothing stored and shows no message.
            if (json.getInt("code") != 0) {
                return;
            }
            // The counts are applied before the balance keys are read, so a reply missing those
            // still updates the counts.
            prefs.edit()
                    .putInt("ActiveMiners", json.getInt("active_miners"))
                    .putInt("TotalMiners", json.getInt("total_miners"))
                    .apply();
            // Example: reward_coin 5, ads_reward_coin 2 and balance 10.5 store 17.5. Both
            // preference values are ints.
            double balance = prefs.getInt("reward_coin", 0) + prefs.getInt("ads_reward_coin", 0) + json.getDouble("balance");
            // last_active is written before the coin row, so a missing last_update afterwards
            // throws with last_active already changed.
            splash.dbHelper.updateLastActive(splash.userId, json.getString("last_active"));
            splash.dbHelper.updateCoinRecord(splash.userId, balance, json.getString("last_update"),
                    json.getString("referral_last_update"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
