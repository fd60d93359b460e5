package com.selvenex.mining;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scorpian.mining.R;

import app.home.SignupClickListener;

/**
 * Sign-up form: name, email and password twice. The submit button checks the form and asks the
 * server whether the email is free (PrefWriter kind 15 reads the reply and opens the username
 * screen); the other buttons are the social sign-ups, back and sign in.
 */
public class Signup_Activity extends AppCompatActivity {
    public EditText nameField, emailField, passwordField, confirmPasswordField;
    public TextView privacyText;
    public ProgressBar progressBar;
    public String fullName, email, password, confirmPassword;
    /** Set by the privacy check box: the form is only sent while it is checked. */
    public boolean isLoading;
    /** Whether every check of the last submit passed; the email-check reply reads it. */
    public boolean termsAccepted;
    /** Address of the email check last sent. */
    public String pendingToken;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        nameField = findViewById(R.id.full_name);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.confirm_password);
        privacyText = findViewById(R.id.privacy_text);
        progressBar = findViewById(R.id.progress_bar);

        CheckBox privacyCheck = findViewById(R.id.privacy_check);
        // isLoading starts false, so the form can't be sent until the box has been checked.
        privacyCheck.setOnCheckedChangeListener((button, checked) -> isLoading = checked);

        // The second argument picks the action: 0 and 1 are the social sign-ups, 2 is back, 3 is
        // sign in and 4 is submit. Keep each number tied to its button.
        findViewById(R.id.google_button).setOnClickListener(new SignupClickListener(this, 0));
        findViewById(R.id.facebook_button).setOnClickListener(new SignupClickListener(this, 1));
        findViewById(R.id.back_button).setOnClickListener(new SignupClickListener(this, 2));
        findViewById(R.id.sign_in_text).setOnClickListener(new SignupClickListener(this, 3));
        findViewById(R.id.signup_button).setOnClickListener(new SignupClickListener(this, 4));
    }
}
