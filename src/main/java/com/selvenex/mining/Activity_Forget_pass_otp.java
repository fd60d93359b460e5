package com.selvenex.mining;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.OtpVerifyListener;
import app.home.ParamsRequest;
import network.ApiQueue;

/**
 * Second step of the password reset: the mailed code is checked with the server (ParamsRequest
 * kind 0); OtpVerifyListener opens the new-password screen or marks the code invalid or expired.
 */
public class Activity_Forget_pass_otp extends AppCompatActivity {
    public EditText otpInput;
    public ProgressBar progressBar;
    /** The account's address, handed over in the "email" extra. */
    public String email;
    /** The code as typed, sent with the address. */
    public String otpCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_otp);
        // This is null when the extra is missing.
        email = getIntent().getStringExtra("email");
        otpInput = findViewById(R.id.otp_input);
        progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.verify_button).setOnClickListener(v -> verify());
    }

    public final void verify() {
        // Spaces around a pasted code are removed before the empty check and before sending.
        otpCode = otpInput.getText().toString().trim();
        if (TextUtils.isEmpty(otpCode)) {
            otpInput.setError(getString(R.string.invalid_otp));
            otpInput.requestFocus();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://api.service.example/apis/v1/verify_code.php";
        OtpVerifyListener listener = new OtpVerifyListener(this);
        // Kind 0 sends email and otpCode from this screen, so otpCode must be set before the
        // request is queued.
        ApiQueue.get(this).add(new ParamsRequest(this, url, listener, listener, 0));
    }
}
