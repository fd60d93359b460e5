package com.selvenex.mining;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.ParamsRequest;
import app.home.PasswordResetListener;
import network.ApiQueue;

/**
 * Last step of the password reset, reached once the code is verified: the new password is sent in
 * the code field of ParamsRequest kind 1; PasswordResetListener returns to the log-in.
 */
public class Activity_password_new extends AppCompatActivity {
    public EditText passwordInput, confirmInput;
    public ProgressBar progressBar;
    /** The account's address, handed over in the "email" extra. */
    public String email;
    /** The new password, sent as the request's code. */
    public String code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_new);
        email = getIntent().getStringExtra("email");
        passwordInput = findViewById(R.id.password);
        confirmInput = findViewById(R.id.confirm_password);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    /** The new password follows the sign-up rules: at least 8 characters, typed twice alike. */
    public final void save() {
        // Both fields are trimmed, so spaces at either end never count toward the 8 characters and
        // are never part of the saved password.
        String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        // Length is checked first, so a short password is reported even when the two entries also
        // differ.
        if (password.length() < 8) {
            passwordInput.setError(getString(R.string.password_reset_warning_1));
            passwordInput.requestFocus();
            return;
        }
        if (!password.equals(confirm)) {
            confirmInput.setError(getString(R.string.pass_conpass_not_match));
            confirmInput.requestFocus();
            return;
        }
        // Kind 1 carries the password in its code field, so code must hold the password before the
        // request is queued.
        code = password;
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.service.example/apis/v1/reset_password.php";
        PasswordResetListener listener = new PasswordResetListener(this);
        // No request is sent when either check above fails.
        ApiQueue.get(this).add(new ParamsRequest(this, url, listener, listener, 1));
    }
}
