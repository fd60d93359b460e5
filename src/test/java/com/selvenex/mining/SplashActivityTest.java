/*
 * Robolectric tests of Splash_Activity run against the shared test API server. They cover three
 * launches: a first run that seeds local tables and preferences and goes to LoginOptions_Activity,
 * a logged-in launch that syncs the balance and goes to MainActivity, and a launch whose config
 * request fails and shows a closing dialog. setUp starts or reuses the server and sets the
 * api.base.url system property to it before the activity is built. nextScreen runs the main looper
 * until the splash has started another activity, then returns that activity's class name.
 */
package com.selvenex.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import apiserver.Account;
import apiserver.ApiServer;
import app.home.CoinDatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import support.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ApiServer server;
    private Context context;

    @Before
    public void setUp() {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Points the app back at the stand-in after the test that points it at a closed port. */
    @After
    public void tearDown() {
        // TestServer.start reuses the one server of the JVM, so this call only resets the
        // api.base.url property.
        TestServer.start();
    }

    private static String nextScreen(Splash_Activity splash) {
        // The peek leaves the intent queued, so the get on the next line still returns it; await
        // fails the test after 10 seconds.
        TestServer.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunSeedsTablesStoresNewsAndSettingsAndOpensLoginOptions() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        // Row 1 is the seeded speed row; 2.0 and 0.5 match the server's BASE_SPEED and
        // REFERRAL_BOOST.
        assertEquals(2.0, Double.parseDouble(splash.dbHelper.getBaseSpeed(1)), 0);
        assertEquals(0.5, Double.parseDouble(splash.dbHelper.getReferralBoost(1)), 0);
        try (Cursor graph = splash.dbHelper.getReadableDatabase().rawQuery("SELECT image_name FROM GraphTable", null)) {
            assertTrue(graph.moveToFirst());
            assertEquals("graph_1", graph.getString(0));
        }
        // The fallback here is true, so reading false proves the splash wrote the flag.
        assertFalse(context.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));

        assertEquals(LoginOptions_Activity.class.getName(), nextScreen(splash));
        // The next screen is checked first, so the news row can still be arriving; await keeps the
        // looper running until it is stored.
        TestServer.await(() -> splash.dbHelper.newsExists(2));
        // The key is copied from the settings fields of the app_config reply.
        assertEquals("stand-in-signing-key",
                context.getSharedPreferences("AppSettings", 0).getString("s_app_data_value", null));
    }

    @Test
    public void loggedInLaunchStoresSyncedBalanceAndOpensMainScreen() {
        long now = System.currentTimeMillis();
        Account user = server.addAccount("Splash Miner", "splashm", "splash@mining.example", "secret12", "founder");
        // The session started an hour ago, and lastUpdateMs equal to it means nothing has been
        // credited yet.
        user.lastActiveMs = now - 3_600_000;
        user.lastUpdateMs = user.lastActiveMs;
        // A referral mining for the last half hour boosts 0.5 an hour for that half hour.
        server.addAccount("Team Mate", "teammate", "mate@mining.example", "secret12", "splashm").lastActiveMs = now - 1_800_000;
        // Clearing the first-run flag sends the splash down the logged-in path instead of seeding
        // tables.
        context.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        context.getSharedPreferences("MyPrefsFiles", 0).edit().putBoolean("hasLoggedIn", true)
                .putInt("UserId", user.id).putString("UserEmail", user.email)
                .putString("UserReferralCode", user.username).putString("apikey", user.apiKey).commit();
        CoinDatabaseHelper db = new CoinDatabaseHelper(context);
        // The local coin row starts at 10.0, the same as the server's START_BALANCE.
        db.insertCoin(user.id, 10.0, "", "");

        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        // This is the balance the server settles: 10.0 + 1 h × 2.0 + 0.5 h overlap × 0.5 = 12.25.
        // The 0.01 delta absorbs the milliseconds between the setup and the sync.
        assertEquals(10.0 + 2.0 + 0.25, db.getBalance(user.id), 0.01);
        // The referral's session began 30 minutes ago, well inside 24 hours, so the sync counts
        // one active miner.
        assertEquals(1, context.getSharedPreferences("MyPrefsFiles", 0).getInt("ActiveMiners", -1));
    }

    @Test
    public void failedConfigLoadShowsDialogThatClosesTheSplash() throws Exception {
        // Binding port 0 takes a free port, and closing the socket leaves a port nothing listens
        // on, so the config request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(com.scorpian.mining.R.string.splash_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clicking the positive button posts its handling to the main looper, which the next line
        // runs before finishing is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // No intent was queued, so the failed load leaves the app without opening another screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
