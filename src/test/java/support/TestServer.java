package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import apiserver.Account;
import apiserver.ApiServer;

import app.home.CoinDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the API stand-in once per test JVM, points the app at it, and waits for replies.
 */
public final class TestServer {
    /**
     * One server per test JVM, shared by all tests; accounts therefore need unique names.
     */
    private static ApiServer server;

    public static synchronized ApiServer start() {
        if (server == null) {
            // Port 0 takes any free port.
            server = ApiServer.start(0);
        }
        // Set on every call, so a test that pointed the app elsewhere is restored by the next
        // start.
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    /**
     * Makes a new account on the stand-in and stores it as the logged-in user, with the speed
     * table the splash screen seeds and the user and coin rows that log-in stores.
     */
    public static Account logIn(String fullName) {
        Context context = RuntimeEnvironment.getApplication();
        // Not zero-padded, e.g. a clock ending in 42 gives "u42".
        String name = "u" + System.nanoTime() % 1000000;
        Account account = start().addAccount(fullName, name, name + "@example.com", "password1", "founder");
        CoinDatabaseHelper db = new CoinDatabaseHelper(context);
        ContentValues speed = new ContentValues();
        speed.put("base_speed", "2.0");
        speed.put("referral_boost", "0.5");
        db.getWritableDatabase().insert("SpeedTable", null, speed);
        // Used for both time stamps of the coin row.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        db.insertUser(account.id, account.fullName, account.email, account.password, account.username, "", "null", "", 1, 0, "founder", "0");
        db.insertCoin(account.id, account.balance, now, now);
        // commit() writes synchronously, so the log-in is stored before the next activity starts.
        context.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE).edit().putBoolean("hasLoggedIn", true)
                .putInt("UserId", account.id).putString("UserEmail", account.email).putString("UserReferralCode", account.username)
                .putString("UserFullName", account.fullName).putString("apikey", account.apiKey).commit();
        return account;
    }

    /** Runs the main looper until done holds, for 10 seconds at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check, so work already queued has run at the first check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so it can still pass on the last
            // round.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
