package com.selvenex.mining;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.CoinDatabaseHelper;
import app.home.LoginResponseListener;
import app.home.ParamsRequest;
import network.ApiQueue;

import java.util.Timer;

/**
 * Log-in form: email and password are sent with ParamsRequest kind 5; LoginResponseListener
 * stores the account on success and schedules the move to the main screen on timer (ScheduledTask
 * method 0). Also links to the password reset.
 */
public class Login_Activity extends AppCompatActivity {
    public EditText emailInput, passwordInput;
    public ProgressBar progressBar;
    /** The values sent with the last log-in (ParamsRequest kind 5 reads them). */
    public String email, password;
    public CoinDatabaseHelper dbHelper;
    /**
     * A single timer serves the whole screen; LoginResponseListener schedules the move to the main
     * screen on it.
     */
    public final Timer timer = new Timer();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        dbHelper = new CoinDatabaseHelper(this);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        progressBar = findViewById(R.id.progress_bar);

        findViewById(R.id.login_button).setOnClickListener(v -> login());
        findViewById(R.id.forgot_password).setOnClickListener(v -> {
            Intent intent = new Intent(this, Forget_Email_Activity.class);
            startActivity(intent);
        });
    }

    /** Sends the form unless a field is empty; fields are trimmed first. */
    public final void login() {
        // Both values are trimmed, so a password with spaces at either end is sent without those
        // spaces.
        email = emailInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        // A field that is empty after trimming counts as missing, so a password made only of
        // spaces is refused.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.coinapp.example/apis/v1/login.php";
        LoginResponseListener listener = new LoginResponseListener(this);
        // Kind 5 reads email and password from this screen, so both are set above before the
        // request is queued.
        ApiQueue.get(this).add(new ParamsRequest(this, url, listener, listener, 5));
    }
}
