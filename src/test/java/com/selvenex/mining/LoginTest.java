/*
 * Robolectric tests for the log-in options screen, log-in, and the emailed-code password reset,
 * against a local API server from TestServer. Each test builds real activities, types into their
 * fields and clicks their buttons. It then follows the chain of started intents, using next to
 * wait for network replies. The reset test passes each screen's intent into the next screen it
 * builds, and reads the mailed code from the server's log. Like the team tests, the default locale
 * is restored after each test.
 */
package com.selvenex.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import apiserver.Account;
import apiserver.ApiServer;

import com.scorpian.mining.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestServer;

/** Log-in and password reset against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Locale locale = Locale.getDefault();

    /** Waits for the screen to start its next activity and returns that intent. */
    private static Intent next(Activity activity) {
        // The one-element array lets the lambda keep the intent it polled. Robolectric's
        // getNextStartedActivity removes the intent it returns, so a second call would not see it
        // again.
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh log-in screen and submits the given credentials without waiting for the
     * reply.
     */
    private static Login_Activity logIn(String email, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void loginOptionsOpenLogInAndSignUpAndApplyAPickedLanguage() {
        LoginOptions_Activity options = Robolectric.buildActivity(LoginOptions_Activity.class).setup().get();
        options.findViewById(R.id.login_button).performClick();
        assertEquals(Login_Activity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        options.findViewById(R.id.signup_button).performClick();
        assertEquals(Signup_Activity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        options.findViewById(R.id.language_button).performClick();
        // Item 8 is Deutsch.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(8);
        // Idling lets the language choice's work on the main looper finish before the stored
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences language = options.getSharedPreferences("Language_Setting", 0);
        assertEquals("de", language.getString("app_lang", ""));
        assertEquals(8, language.getInt("app_lang_id", 0));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", options.getBaseContext().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void goodCredentialsStoreTheAccountAndOpenTheMainScreen() {
        // The account has an empty referral code; a log-in is expected to store its id, API key,
        // referral code and name, and leave a local balance of 10.0.
        ApiServer server = TestServer.start();
        Account account = server.addAccount("Ann Lee", "annlee", "ann@example.com", "secret123", "");

        Login_Activity login = logIn("ann@example.com", "secret123");

        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        SharedPreferences prefs = login.getSharedPreferences("MyPrefsFiles", 0);
        assertTrue(prefs.getBoolean("hasLoggedIn", false));
        assertEquals(account.id, prefs.getInt("UserId", 0));
        assertEquals(account.apiKey, prefs.getString("apikey", ""));
        assertEquals("annlee", prefs.getString("UserReferralCode", ""));
        assertEquals("Ann Lee", prefs.getString("UserFullName", ""));
        assertEquals(10.0, login.dbHelper.getBalance(account.id), 1e-9);
    }

    @Test
    public void wrongPasswordIsRefusedWithItsReason() {
        TestServer.start().addAccount("Bo Ray", "boray", "bo@example.com", "secret123", "");

        Login_Activity login = logIn("bo@example.com", "wrong-pass");

        // The refusal arrives as a toast after the server replies, so the test waits for it; no
        // activity is started and hasLoggedIn stays false.
        TestServer.await(() -> text(R.string.login_wrong_credentials).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.getSharedPreferences("MyPrefsFiles", 0).getBoolean("hasLoggedIn", false));
    }

    @Test
    public void resetRefusesAWrongCodeThenSetsTheNewPassword() {
        ApiServer server = TestServer.start();
        server.addAccount("Cy Fox", "cyfox", "cy@example.com", "oldpass12", "");

        Forget_Email_Activity forget = Robolectric.buildActivity(Forget_Email_Activity.class).setup().get();
        type(forget, R.id.email, "cy@example.com");
        forget.findViewById(R.id.send_button).performClick();
        Intent toOtp = next(forget);
        assertEquals("cy@example.com", toOtp.getStringExtra("email"));
        String mailed = "reset code for cy@example.com: ";
        // The code is the text after the prefix on the last matching log line, so a code from an
        // earlier reset request is not used.
        String code = server.log().stream().filter(l -> l.startsWith(mailed))
                .reduce((a, b) -> b).get().substring(mailed.length());

        Activity_Forget_pass_otp otp = Robolectric.buildActivity(Activity_Forget_pass_otp.class, toOtp).setup().get();
        // Picks a six-digit code that surely differs from the mailed one.
        type(otp, R.id.otp_input, code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.verify_button).performClick();
        // Verification answers asynchronously, so the test waits for the field error before
        // checking its text.
        TestServer.await(() -> otp.otpInput.getError() != null);
        assertEquals(text(R.string.invalid_otp), otp.otpInput.getError().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());

        type(otp, R.id.otp_input, code);
        otp.findViewById(R.id.verify_button).performClick();
        Activity_password_new reset = Robolectric.buildActivity(Activity_password_new.class, next(otp)).setup().get();
        type(reset, R.id.password, "newpass12");
        type(reset, R.id.confirm_password, "newpass12");
        reset.findViewById(R.id.save_button).performClick();
        assertEquals(Login_Activity.class.getName(), next(reset).getComponent().getClassName());

        // Logging in with the new password reaching the main screen proves the reset took effect
        // on the server.
        Login_Activity login = logIn("cy@example.com", "newpass12");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
