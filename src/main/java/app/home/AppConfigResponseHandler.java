/*
 * Parses the app config reply and copies every key except status and code into the AppSettings
 * preferences as strings. It then compares s_app_version with the installed version code to choose
 * between the update prompt and checkSyncAndNavigate. A reply whose status is false, whose code is
 * not 0 or that fails to parse ends in the same load-failed dialog, built with the dialog builder
 * given at construction.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Splash_Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import dialogs.DialogBuilder;

/**
 * Handles the app config loaded on every launch: stores it as the "AppSettings" preferences the
 * other screens read, prompts for an update where the config names a newer version, and otherwise
 * goes on with checkSyncAndNavigate. A refused or unreadable config shows the load-failed dialog.
 */
public final class AppConfigResponseHandler implements Response.Listener {
    public final Splash_Activity splash;
    public final DialogBuilder dialogBuilder;
    public final int kind;

    public AppConfigResponseHandler(Splash_Activity splash, DialogBuilder dialogBuilder, int kind) {
        this.splash = splash;
        this.dialogBuilder = dialogBuilder;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            JSONObject config = new JSONObject((String) response);
            // Both checks must pass; if status or code is missing, getBoolean or getInt throws
            // JSONException, which the catch below sends to the same failure dialog.
            if (!config.getBoolean("status") || config.getInt("code") != 0) {
                SplashErrorHandler.showLoadFailed(splash, dialogBuilder);
                return;
            }
            SharedPreferences appSettings = splash.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appSettings.edit();
            // Each value is stored through getString, so numbers become text; for example
            // s_ads_time 60 is stored as "60", which is why HomeFragment parses these settings
            // back with Integer.parseInt and Long.parseLong.
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("status") && !key.equals("code")) {
                    editor.putString(key, config.getString(key));
                }
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the screens opened next already read the new values.
            editor.apply();
            // optInt gives 0 when the key is missing or not a number, so such a config never
            // prompts; s_app_version 13 against an installed version 12 shows the prompt.
            if (config.optInt("s_app_version", 0) > versionCode()) {
                showUpdatePrompt(appSettings);
            } else {
                splash.checkSyncAndNavigate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SplashErrorHandler.showLoadFailed(splash, dialogBuilder);
        }
    }

    private int versionCode() {
        try {
            // If the package can't be found, 0 is returned, so any positive s_app_version then
            // leads to the update prompt.
            return splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Yes opens the store page named by s_app_url; no closes the dialog and the splash screen. */
    private void showUpdatePrompt(SharedPreferences appSettings) {
        View view = LayoutInflater.from(splash).inflate(R.layout.lose_custom_dialog, null);
        // Not cancelable, so the back key can't skip the choice; one of the two buttons must be
        // used.
        AlertDialog alertDialog = new AlertDialog.Builder(splash).setView(view).setCancelable(false).create();
        ((TextView) view.findViewById(R.id.title)).setText(R.string.splash_update_title);
        ((TextView) view.findViewById(R.id.message)).setText(R.string.splash_update_message);
        // The yes button's listener gets the settings just written and the no button's listener
        // gets the dialog itself.
        view.findViewById(R.id.yes).setOnClickListener(new ActionClickListener(3, splash, appSettings));
        view.findViewById(R.id.no).setOnClickListener(new ActionClickListener(2, splash, alertDialog));
        alertDialog.show();
    }
}
