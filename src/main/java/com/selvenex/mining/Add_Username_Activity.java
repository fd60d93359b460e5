package com.selvenex.mining;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.scorpian.mining.R;

import app.home.CoinDatabaseHelper;
import app.home.SubmitClickListener;
import app.home.UsernameApiHandler;
import databinding.AddUsernameBinding;
import databinding.CaptchaBinding;
import network.ApiQueue;

import java.util.Date;
import java.util.Random;

/**
 * Second step of sign-up: the user picks a username and gives a referral code. The pair is checked
 * with the server (SubmitClickListener mode 0), then registerUser() asks for a captcha sum whose
 * submit (SubmitClickListener mode 1) signs and sends the registration.
 */
public class Add_Username_Activity extends AppCompatActivity {
    public AddUsernameBinding binding;
    public CaptchaBinding captchaBinding;
    public Dialog captchaDialog;
    public EditText nameInput, usernameInput, referralInput;
    public ProgressBar progressBar;
    public CoinDatabaseHelper dbHelper;

    /** Form values; fullName, email and password come from the sign-up screen. */
    public String fullName, email, password, username, referBy, apiUrl;
    /** Filled from the registration reply. */
    public String apiKey = "";
    public int responseCode;
    public int firstNumber, secondNumber;

    /** The user's own referral code, which is the username. */
    public String referralCode;
    /**
     * The other values registration stores with the user; in insertUser's order they fill
     * date_created, profile_image, status (1 active), otp and mining_status.
     */
    public String country = "", deviceId = "", accountType = "0";
    public Integer joinDate = 1, referredBy = 0;

    /** Server time, fetched when the screen opens. */
    public String serverDateTime;
    public Date serverDate;
    /**
     * registerUser does not wait for this; it copies whatever state it finds at that moment.
     */
    public boolean serverTimeLoaded;
    /** The server time as taken for the registration, handed on to the main screen. */
    public boolean hasDate;
    public Date date;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddUsernameBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        nameInput = binding.nameInput;
        usernameInput = binding.usernameInput;
        referralInput = binding.referralInput;
        progressBar = binding.progressBar;
        dbHelper = new CoinDatabaseHelper(this);

        fullName = getIntent().getStringExtra("fullName");
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        nameInput.setText(fullName);

        // Mode 0 checks the username and referral code with the server; registerUser runs only
        // after both pass.
        binding.submitButton.setOnClickListener(new SubmitClickListener(this, 0));

        // Kind 0 stores the reply's time, kind 1 marks it as not loaded.
        ApiQueue.get(this).add(new JsonObjectRequest(Request.Method.GET, "https://api.service.example/apis/v1/server_time.php", null,
                new UsernameApiHandler(this, 0), new UsernameApiHandler(this, 1)));
    }

    /**
     * Called once the username is free and the referral code known: takes the server time and the
     * name as they stand, and shows the captcha whose submit registers.
     */
    public final void registerUser() {
        // The name is read again here, so an edit made after the screen opened is the one
        // registered.
        fullName = nameInput.getText().toString().trim();
        referralCode = username;
        // Copied now, so the registration keeps the time known at this moment even if the time
        // reply arrives later.
        hasDate = serverTimeLoaded;
        date = serverDate;

        Random random = new Random();
        // nextInt(9) gives 0 to 8, so each number is 1 to 9 and their sum is 2 to 18.
        firstNumber = random.nextInt(9) + 1;
        secondNumber = random.nextInt(9) + 1;

        captchaBinding = CaptchaBinding.inflate(getLayoutInflater());
        captchaBinding.question.setText(getString(R.string.captcha_question, firstNumber, secondNumber));
        captchaBinding.submitButton.setOnClickListener(new SubmitClickListener(this, 1));
        // A new dialog and new numbers are made on every call.
        captchaDialog = new Dialog(this);
        captchaDialog.setContentView(captchaBinding.root);
        // Cancelling hides the progress bar and sends nothing.
        captchaDialog.setOnCancelListener(dialog -> progressBar.setVisibility(View.GONE));
        captchaDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here stops its window from outliving the activity. The field is
        // null if registerUser never ran.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        super.onDestroy();
    }
}
