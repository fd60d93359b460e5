package com.selvenex.mining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.DialogClickListener;

import java.util.Locale;

/**
 * Where a logged-out user lands: log in, sign up, or pick the app's language (DialogClickListener
 * mode 2 maps the chosen row to a language code and calls setLanguage).
 */
public class LoginOptions_Activity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_options);

        findViewById(R.id.login_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, Login_Activity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a Login_Activity that is already in the back stack
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        findViewById(R.id.signup_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, Signup_Activity.class);
            // Same flags as log-in, so an existing Signup_Activity is reused.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        findViewById(R.id.language_button).setOnClickListener(v -> {
            // The rows are in the order of DialogClickListener's index-to-code table; the stored
            // position preselects the current language.
            int langId = getSharedPreferences("Language_Setting", Context.MODE_PRIVATE).getInt("app_lang_id", 0);
            // There are sixteen rows; adding or moving one needs the same change in
            // DialogClickListener's table, or positions map to the wrong code.
            String[] lang = {"English", "हिंदी", "中国人", "عربي", "বাংলা",
                    "Indonesia", "한국어", "Francais", "Deutsch", "日本",
                    "Русский", "española", "Português", "اردو", "Tiếng Việt", "afrikaans"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_language);
            builder.setSingleChoiceItems(lang, langId, new DialogClickListener(this, 2));
            builder.show();
        });
    }

    /**
     * Applies the language as ProfileFragment.changeLanguage does: sets the default locale and the
     * base context's configuration, stores the code and its list position, and recreates this
     * screen so it loads the new strings.
     */
    public final void setLanguage(int position, String langCode) {
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Only this base context's resources are updated here; the strings already shown stay as
        // they are until recreate.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("Language_Setting", Context.MODE_PRIVATE).edit();
        editor.putString("app_lang", langCode);
        editor.putInt("app_lang_id", position);
        // apply writes to disk in the background, but the new values can be read from these
        // preferences at once, so the recreated screen sees them.
        editor.apply();

        // Without this, the screen would keep showing the strings of the old language.
        recreate();
    }
}
