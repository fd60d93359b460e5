/*
 * Sets up the logged-in home screen. The user fields are loaded from the MyPrefsFiles preferences,
 * and the home fragment is placed only on a fresh start. Bottom navigation selections go to
 * ActivityPositionHolder. One ConfigSyncListener class, given the prefs, handles both the news
 * reply and the messaging token, and the back key asks before leaving.
 */
package com.selvenex.mining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scorpian.mining.R;

import app.home.ActivityPositionHolder;
import app.home.CoinDatabaseHelper;
import app.home.ConfigSyncListener;
import app.home.DialogClickListener;
import app.home.HomeFragment;
import app.home.NoOpCompleteListener;

import errors.ErrorCallback;
import navigation.NavHost;
import network.ApiQueue;

/**
 * Main screen: reads the stored user, shows the home tab first and swaps the home, team, profile
 * and wallet tabs through its bottom navigation; keeps the news and the messaging token in step.
 */
public class MainActivity extends AppCompatActivity {
    public Integer userId;
    public String userEmail, fullName, referralCode;
    public CoinDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences prefs = getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        // Missing values fall back to 0 and empty strings, so none of these fields is null even
        // without a stored user.
        userId = prefs.getInt("UserId", 0);
        userEmail = prefs.getString("UserEmail", "");
        fullName = prefs.getString("UserFullName", "");
        referralCode = prefs.getString("UserReferralCode", "");
        dbHelper = new CoinDatabaseHelper(this);

        // After a configuration change the fragment manager restores the shown tab itself, and
        // replacing it here would reset the screen to home.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, new HomeFragment());
            transaction.commit();
        }
        NavHost navHost = findViewById(R.id.bottom_navigation);
        navHost.inflateMenu(R.menu.bottom_menu);
        // Position 1 maps all four tabs, wallet included.
        navHost.listener = new ActivityPositionHolder(this, 1);

        // News are synced at most once a day.
        if (System.currentTimeMillis() - prefs.getLong("ConfigUpdate", 0) > 86400000) {
            // 86400000 ms is 24 hours; with no ConfigUpdate stored the default 0 makes the gap
            // huge, so a first start always syncs.
            ApiQueue.get(this).add(new JsonObjectRequest(Request.Method.POST, "https://api.service.example/apis/v1/news.php", null,
                    new ConfigSyncListener(this, prefs), new ErrorCallback(2)));
        }
        // The token is fetched on every start, outside the daily check; success goes to a new
        // ConfigSyncListener and completion to a listener that does nothing.
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new ConfigSyncListener(this, prefs))
                .addOnCompleteListener(new NoOpCompleteListener());
    }

    @Override
    public void onBackPressed() {
        // Yes is handled by DialogClickListener mode 1 and No only closes the dialog;
        // super.onBackPressed is never called, so back alone does not leave.
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setPositiveButton(R.string.yes, new DialogClickListener(this, 1))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
