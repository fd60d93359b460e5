package com.selvenex.mining;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.ParamsRequest;
import app.home.ResetCodeListener;
import network.ApiQueue;

/**
 * First step of the password reset: asks the server to mail a code to the given address
 * (ParamsRequest kind 3); ResetCodeListener opens the code screen with the email.
 */
public class Forget_Email_Activity extends AppCompatActivity {
    public EditText emailInput;
    public ProgressBar progressBar;
    /** The address the code was asked for (ParamsRequest kind 3 reads it). */
    public String email;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_email);
        emailInput = findViewById(R.id.email);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.send_button).setOnClickListener(v -> sendCode());
    }

    public final void sendCode() {
        // Only emptiness is checked here, not the format of the address.
        email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.invalid_mail_2));
            emailInput.requestFocus();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.service.example/apis/v1/forgot_password.php";
        ResetCodeListener listener = new ResetCodeListener(this);
        // Kind 3 reads email from this screen, so email is set above before the request is queued.
        ApiQueue.get(this).add(new ParamsRequest(this, url, listener, listener, 3));
    }
}
