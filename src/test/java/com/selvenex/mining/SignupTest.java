/*
 * Robolectric tests for sign-up, which spans two screens. Signup_Activity checks the name, email
 * and passwords, then passes them to Add_Username_Activity. That screen checks the username and
 * referral, asks a sum captcha and registers. setUp gives each test a fresh numeric suffix for its
 * username and referrer on the shared server, and stores the signing value from app_config. The
 * full path ends with the account on the server, its id, key and referral code in preferences, and
 * a local balance and user row. The other tests check that each refused step leaves an error and
 * no new account.
 */
package com.selvenex.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import com.android.volley.RequestQueue;
import com.scorpian.mining.R;

import apiserver.ApiServer;
import app.home.CoinDatabaseHelper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.TestServer;

/** Sign-up form, email check, username and referral check, captcha and registration. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    private ApiServer server;
    private Context context;
    private String name, referrer;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        // nanoTime modulo a million, zero-padded to six digits, so 42 becomes "000042"; this keeps
        // names unique across tests on one server.
        String digits = String.format("%06d", System.nanoTime() % 1000000);
        name = "s" + digits;
        referrer = "r" + digits;
        server.addAccount("Ref User", referrer, referrer + "@example.com", "password1", "");
        // The splash screen stores the signing key from app_config; do the same here.
        try (InputStream in = new URL(server.baseUrl() + "/apis/v1/app_config.php").openStream()) {
            String key = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("s_app_data_value");
            context.getSharedPreferences("AppSettings", 0).edit().putString("s_app_data_value", key).commit();
        }
    }

    /** Counts the requests of the app's queue that have been answered and handled. */
    private static AtomicInteger finished(Context activity) {
        AtomicInteger count = new AtomicInteger();
        // Counts REQUEST_FINISHED events on the app's Volley queue. A test can wait for requests
        // that produce no visible result and only then check that nothing was started.
        network.ApiQueue.get(activity).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                count.incrementAndGet();
            }
        });
        return count;
    }

    private Signup_Activity fillSignup(String password, String confirm) {
        Signup_Activity activity = Robolectric.buildActivity(Signup_Activity.class).setup().get();
        activity.nameField.setText("New User");
        activity.emailField.setText(name + "@example.com");
        activity.passwordField.setText(password);
        activity.confirmPasswordField.setText(confirm);
        ((CheckBox) activity.findViewById(R.id.privacy_check)).setChecked(true);
        return activity;
    }

    private Add_Username_Activity usernameScreen(Intent intent) {
        Add_Username_Activity activity = Robolectric.buildActivity(Add_Username_Activity.class, intent).setup().get();
        // The screen loads the server time when it opens; submitting before that is not tested.
        TestServer.await(() -> activity.serverTimeLoaded);
        return activity;
    }

    @Test
    public void fullSignUpStoresUserBalanceAndPrefsAndOpensMain() {
        Signup_Activity signup = fillSignup("password1", "password1");
        signup.findViewById(R.id.signup_button).performClick();
        // The sign-up button's work is done once the progress bar is gone again, and only then is
        // the started intent read.
        TestServer.await(() -> signup.progressBar.getVisibility() == View.GONE);
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(Add_Username_Activity.class.getName(), next.getComponent().getClassName());

        Add_Username_Activity activity = usernameScreen(next);
        activity.usernameInput.setText(name);
        activity.referralInput.setText(referrer);
        activity.binding.submitButton.performClick();
        TestServer.await(() -> activity.captchaBinding != null);
        // The captcha answer is the sum of the two numbers the screen drew.
        activity.captchaBinding.captchaInput.setText(String.valueOf(activity.firstNumber + activity.secondNumber));
        activity.captchaBinding.submitButton.performClick();
        // The screen finishes itself after registering, which marks the end of the asynchronous
        // chain.
        TestServer.await(() -> activity.isFinishing());

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The server's time, read to the millisecond from its six-digit fraction.
        assertEquals(OffsetDateTime.parse(activity.serverDateTime).toInstant().toEpochMilli(), main.getLongExtra("date", 0));
        assertNotNull(server.account(name + "@example.com"));
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFiles", 0);
        assertTrue(prefs.getBoolean("hasLoggedIn", false));
        int userId = prefs.getInt("UserId", 0);
        assertEquals(server.account(name + "@example.com").id, userId);
        assertEquals(name, prefs.getString("UserReferralCode", ""));
        assertEquals(server.account(name + "@example.com").apiKey, prefs.getString("apikey", ""));
        CoinDatabaseHelper db = new CoinDatabaseHelper(context);
        // A new account is expected to start with a local balance of 10.0, compared with a small
        // tolerance.
        assertEquals(10.0, db.getBalance(userId), 0.0001);
        try (Cursor user = db.getReadableDatabase().rawQuery("SELECT name, email FROM UserTable WHERE user_id = ?",
                new String[]{String.valueOf(userId)})) {
            assertTrue(user.moveToFirst());
            assertEquals("New User", user.getString(0));
            assertEquals(name + "@example.com", user.getString(1));
        }
    }

    @Test
    public void shortOrMismatchedPasswordStopsWithFieldError() {
        Signup_Activity activity = fillSignup("short", "short");
        // The listener is attached before the click so the request it sends is counted. Each
        // failed submit sends exactly one request, so the count goes to 1 and then 2.
        AtomicInteger done = finished(activity);
        activity.findViewById(R.id.signup_button).performClick();
        // A five-character password gets its field error at once, without waiting for the reply.
        assertEquals(context.getString(R.string.password_reset_warning_1), activity.passwordField.getError().toString());
        TestServer.await(() -> done.get() == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.passwordField.setText("password1");
        activity.confirmPasswordField.setText("password2");
        activity.findViewById(R.id.signup_button).performClick();
        // Matching length but different confirmation is refused on the confirm field, and no
        // account is created.
        assertEquals(context.getString(R.string.pass_conpass_not_match), activity.confirmPasswordField.getError().toString());
        TestServer.await(() -> done.get() == 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(server.account(name + "@example.com"));
    }

    @Test
    public void anEmptyReferralATakenUsernameAndAWrongCaptchaAreRefused() {
        // The same digits with a "t" prefix give a username already held by another account.
        String taken = "t" + name.substring(1);
        server.addAccount("Old User", taken, taken + "@example.com", "password1", referrer);
        // The extras carry what the sign-up screen would pass on: full name, email and password.
        Intent intent = new Intent(context, Add_Username_Activity.class)
                .putExtra("fullName", "New User").putExtra("email", name + "@example.com").putExtra("password", "password1");
        Add_Username_Activity activity = usernameScreen(intent);
        activity.usernameInput.setText(taken);
        activity.binding.submitButton.performClick();
        // An empty referral is refused before any request, so the progress bar stays hidden.
        assertEquals(context.getString(R.string.username_warning_4), activity.referralInput.getError().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        activity.referralInput.setText(referrer);
        activity.binding.submitButton.performClick();
        // A taken username is refused only after the server answers, and no captcha is shown.
        TestServer.await(() -> activity.usernameInput.getError() != null);
        assertEquals(context.getString(R.string.username_warning_3), activity.usernameInput.getError().toString());
        assertNull(activity.captchaBinding);

        activity.usernameInput.setText(name);
        // Removes the earlier error so the next attempt starts with a clear field.
        activity.usernameInput.setError(null);
        activity.binding.submitButton.performClick();
        TestServer.await(() -> activity.captchaBinding != null);
        // One more than the right sum is refused on the captcha field, its progress bar stays
        // hidden, and no account is created.
        activity.captchaBinding.captchaInput.setText(String.valueOf(activity.firstNumber + activity.secondNumber + 1));
        activity.captchaBinding.submitButton.performClick();
        assertEquals("Invalid Captcha", activity.captchaBinding.captchaInput.getError().toString());
        assertEquals(View.GONE, activity.captchaBinding.progressBar.getVisibility());
        assertNull(server.account(name + "@example.com"));
    }
}
