/*
 * On launch, applies the saved language to the app's resources and loads the stored login fields.
 * On the first run it seeds the speed and graph tables, resets a group of preference counters and
 * flags, and queues a news POST. On every launch it queues an app-config GET. checkSyncAndNavigate
 * either queues a data sync, if the user is logged in and at least 10 seconds have passed since
 * the last one, or schedules a ScheduledTask on the shared timer after 100 ms.
 */
package com.selvenex.mining;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.scorpian.mining.R;

import dialogs.DialogBuilder;
import errors.ErrorCallback;
import network.ApiQueue;
import androidx.appcompat.app.AppCompatActivity;

import app.home.ParamsRequest;
import app.home.CoinDatabaseHelper;
import app.home.SplashResponseHandler;
import app.home.AppConfigResponseHandler;
import app.home.SplashErrorHandler;
import app.home.ScheduledTask;

import java.util.Locale;
import java.util.Timer;

public class Splash_Activity extends AppCompatActivity {
    public String apiUrl, newsUrl;
    public boolean loggedIn;
    /**
     * Filled from "MyPrefsFiles" in onCreate; each falls back to an empty string when its key is
     * absent.
     */
    public String userEmail, referralCode, apiKey;
    /**
     * Falls back to 0 when no "UserId" has been stored.
     */
    public int userId;
    public CoinDatabaseHelper dbHelper;
    /**
     * Both scheduling branches of checkSyncAndNavigate use this one Timer, created together with
     * the activity.
     */
    public final Timer timer = new Timer();
    public long syncTimestamp;

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The locale becomes the JVM default and is also applied to the base context's resources,
        // so resources looked up after this step use the chosen language.
        SharedPreferences sharedPref = getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
        String languageToLoad = sharedPref.getString("app_lang", "");
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The helper must exist before the first-run block, which writes its seed rows through it.
        dbHelper = new CoinDatabaseHelper(this);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);

        // Typed SharedPreferences getters throw ClassCastException if a key holds another type.
        // The catch keeps onCreate running with whatever fields were already read.
        try {
            loggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
            userId = sharedPreferences.getInt("UserId", 0);
            userEmail = sharedPreferences.getString("UserEmail", "");
            referralCode = sharedPreferences.getString("UserReferralCode", "");
            apiKey = sharedPreferences.getString("apikey", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences pref = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // This flag lives in its own "PREFERENCE" file and defaults to true, so a fresh install
        // enters the seeding block.
        boolean isFirstRun = pref.getBoolean("isFirstRun", true);
        if (isFirstRun) {

            // Insert Initial Data in Speed Table
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("base_speed", "2.0");
            values.put("referral_boost", "0.5");
            db.insert("SpeedTable", null, values);

            // Insert Initial Data in Graph Table
            SQLiteDatabase db2 = dbHelper.getWritableDatabase();
            ContentValues values2 = new ContentValues();
            values2.put("image_name", "graph_1");
            db2.insert("GraphTable", null, values2);


            newsUrl = "https://api.service.example/apis/v1/news.php";
            JsonObjectRequest newsRequest = new JsonObjectRequest(Request.Method.POST, newsUrl, null,
                    new SplashResponseHandler(Splash_Activity.this, sharedPreferences, 0),
                    new ErrorCallback(16));
            ApiQueue.get(Splash_Activity.this).add(newsRequest);

            // These values go to "MyPrefsFiles", the same file checkSyncAndNavigate reads.
            // Resetting "recheck" to 0 makes the first logged-in check see a gap of the whole
            // epoch time in milliseconds, far above 10000, so it syncs.
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("click_time", 0);
            editor.putInt("ads_reward_coin", 0);

            // Follow rating Machine
            editor.putBoolean("hasRated", false);
            editor.putBoolean("hasFollowFB", false);
            editor.putBoolean("hasFollowIG", false);
            editor.putBoolean("hasFollowTG", false);
            editor.putBoolean("hasFollowTW", false);
            editor.putLong("rateTime", 0);

            // Sync Timing
            editor.putLong("recheck", 0);
            editor.putLong("rechange", 0);
            editor.putLong("lastCheckReferral", 0);
            editor.putLong("miningBtn", 0);
            editor.putLong("MConfigUpdate", 0);
            editor.putLong("ConfigUpdate", 0);
            editor.apply();
        }

        SharedPreferences.Editor myEdit = pref.edit();
        // The flag is cleared after the block on every launch, so seeding and the news request
        // happen only while the flag is still true.
        myEdit.putBoolean("isFirstRun", false);
        myEdit.apply();

        // Load App Config
        String url_config = "https://api.service.example/apis/v1/app_config.php";
        // The config request is queued on every launch, after any first-run work has been queued.
        StringRequest configRequest = new StringRequest(Request.Method.GET, url_config,
                new AppConfigResponseHandler(Splash_Activity.this, dialogBuilder, 0),
                new SplashErrorHandler(Splash_Activity.this, 0));
        ApiQueue.get(Splash_Activity.this).add(configRequest);
    }

    /**
     * Chooses between syncing and scheduling based on the login state read in onCreate and the
     * "recheck" timestamp.
     */
    public final void checkSyncAndNavigate() {

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        if (loggedIn) {
            long lastSyncTimestamp = sharedPreferences.getLong("recheck", 0); // Get the last sync timestamp from SharedPreferences
            long currentTimestamp = System.currentTimeMillis(); // Get the current timestamp

            // For example, if "recheck" was stored 4000 ms ago, 4000 is not above 10000, so the
            // timer branch runs. If it was 0 after the first run, the sync branch runs.
            if (currentTimestamp - lastSyncTimestamp > 10000) { // Difference in milliseconds (10 seconds)
                // Perform synchronization here
                String url_sync = "https://api.service.example/apis/mine/v1/sync_data.php";
                ParamsRequest syncRequest = new ParamsRequest(Splash_Activity.this, url_sync,
                        new SplashResponseHandler(Splash_Activity.this, sharedPreferences, 1),
                        new SplashErrorHandler(Splash_Activity.this, 2), 9);
                ApiQueue.get(Splash_Activity.this).add(syncRequest);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor mysyncEdit = sharedPreferences.edit();
                // The timestamp is written as soon as the request is queued, not when a response
                // arrives. A second call within 10 seconds therefore takes the timer branch
                // whatever the sync's outcome.
                mysyncEdit.putLong("recheck", currentTimestamp);
                mysyncEdit.apply();
            } else {
                Log.d("test", "here10: ");
                // This runs on the Timer's background thread; ScheduledTask receives the activity
                // and mode 1.
                timer.schedule(new ScheduledTask(this, 1), 100);
            }


        } else {
            Log.d("test", "here11: ");
            // Logged-out users skip the sync and get the same 100 ms scheduled task.
            timer.schedule(new ScheduledTask(this, 1), 100);

        }
    }

}
