/*
 * Handles two asynchronous callbacks that share one activity and one preferences object.
 * onResponse takes a JSON reply listing news items, stores each id not yet in the activity's
 * database, then records the sync time under "ConfigUpdate". onSuccess takes a token string. If
 * the stored "FirebaseToken" time is more than a day old, it queues an ApiRequest through ApiQueue
 * that carries the token. A PrefWriter on the same preferences handles the reply and an
 * ErrorCallback handles failures.
 */
package app.home;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnSuccessListener;
import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorCallback;
import listeners.PrefWriter;
import network.ApiQueue;

public final class ConfigSyncListener implements OnSuccessListener, Response.Listener {
    public final MainActivity activity;
    public final SharedPreferences preferences;

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        SharedPreferences sharedPreferences = this.preferences;
        MainActivity mainActivity = this.activity;
        try {
            // Only a true "status" together with "code" 0 leads to storing. A false status shows
            // the Error_3 toast, while a true status with any other code returns silently.
            if (response.getBoolean("status")) {
                if (response.getInt("code") == 0) {
                    // A new JSONObject is built from the response's text before "data" is read. A
                    // missing key or wrongly typed field in any item throws JSONException, which
                    // is caught below, so items stored before the failure stay stored and
                    // "ConfigUpdate" is not written.
                    JSONArray data = new JSONObject(String.valueOf(response)).getJSONArray("data");
                    for (int index = 0; index < data.length(); index++) {
                        JSONObject item = data.getJSONObject(index);
                        Integer Id = item.getInt("id");
                        String title = item.getString("title");
                        String content1 = item.getString("content1");
                        String content2 = item.getString("content2");
                        String content3 = item.getString("content3");
                        String dateCreated = item.getString("date_created");
                        String image = item.getString("image");
                        // Ids already in the database are skipped, so a repeated sync, or an id
                        // listed twice in one reply, stores each news item once.
                        if (!mainActivity.dbHelper.newsExists(Id)) {
                            mainActivity.dbHelper.insertNews(Id, title, content1, content2, content3, dateCreated, image);
                        }
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putLong("ConfigUpdate", System.currentTimeMillis());
                    edit.apply();
                    return;
                }
                return;
            }
            Toast.makeText(mainActivity, R.string.Error_3, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String token = (String) obj;
        MainActivity mainActivity = this.activity;
        // A null or empty token does nothing, not even the log line.
        if (!TextUtils.isEmpty(token)) {
            SharedPreferences sharedPreferences = this.preferences;
            // The value is a millisecond timestamp; a missing key reads as 0, so the first check
            // is always far over 86400000 (24 × 60 × 60 × 1000) and the token is sent.
            long lastUpdate = sharedPreferences.getLong("FirebaseToken", 0);
            // Send the token to the server at most once a day
            if (System.currentTimeMillis() - lastUpdate > 86400000) {
                ApiQueue.get(mainActivity)
                        .add(new ApiRequest(
                                mainActivity,
                                "https://api.service.example/apis/v1/update_token.php",
                                new PrefWriter(sharedPreferences, 13),
                                new ErrorCallback(10),
                                token,
                                2));
                return;
            }
            Log.d("Firebase Token", "Token not updated");
        }
    }

    public ConfigSyncListener(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        this.activity = mainActivity;
        this.preferences = sharedPreferences;
    }
}
