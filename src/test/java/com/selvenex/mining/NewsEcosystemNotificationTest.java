/*
 * Robolectric tests for the main screen's daily news and messaging-token sync, and for the news,
 * ecosystem and notification list screens, against a local API server from TestServer. logIn
 * starts the server, signs in one account and opens the app's local database and "MyPrefsFiles"
 * preferences. Sync tests launch MainActivity and watch ConfigUpdate, FirebaseToken and the log.
 * List tests build a screen, wait for its adapter to fill, then lay the RecyclerView out with row
 * so its children can be read and clicked.
 */
package com.selvenex.mining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.Account;
import apiserver.ApiServer;

import app.home.CoinDatabaseHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.scorpian.mining.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import support.TestServer;

/** The main screen's news and token sync, and the news, ecosystem and notifications screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsEcosystemNotificationTest {
    private ApiServer server;
    private Account account;
    private SharedPreferences prefs;
    private CoinDatabaseHelper db;

    @Before
    public void logIn() {
        server = TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        account = TestServer.logIn("News Reader");
        db = new CoinDatabaseHelper(context);
        prefs = context.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for a while, for replies that should not come. */
    private static void idleFor(long ms) throws InterruptedException {
        // TestServer.await cannot prove that something never happens, so this keeps draining the
        // main looper in 20 ms steps for the whole period.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lays the list out and returns the text of view id in row position. */
    private static String row(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the RecyclerView has no child views. getChildAt counts
        // laid-out children, which match adapter positions only while every row fits in 1600
        // pixels unscrolled.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void newsAreSyncedOnceADayAndListed() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first launch finds no ConfigUpdate and syncs: news ids 1 and 2 are each stored once,
        // and ConfigUpdate is set when done.
        TestServer.await(() -> prefs.getLong("ConfigUpdate", 0) > 0);
        assertEquals(1, db.getNews(1).size());
        assertEquals(1, db.getNews(2).size());

        News_Activity news = Robolectric.buildActivity(News_Activity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.news_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Invite your team", row(list, 0, R.id.ntitle));
        assertEquals("2024-01-10", row(list, 1, R.id.ndate));
        // A tap shows the tapped row's item, not the one bound last.
        list.getChildAt(0).performClick();
        assertEquals("Invite your team", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Within the day the main screen does not sync: a row removed stays removed.
        long synced = System.currentTimeMillis() - 3_600_000;
        prefs.edit().putLong("ConfigUpdate", synced).commit();
        db.getWritableDatabase().delete("NewsTable", "id=?", new String[]{"2"});
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(500);
        assertEquals(0, db.getNews(2).size());
        assertEquals(synced, prefs.getLong("ConfigUpdate", 0));
    }

    @Test
    public void theTokenIsSentOnceADay() {
        // A fresh ConfigUpdate means only the token sync is exercised here; the first launch
        // stores a FirebaseToken time, and the server holds the device's token.
        prefs.edit().putLong("ConfigUpdate", System.currentTimeMillis()).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> prefs.getLong("FirebaseToken", 0) > 0);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), account.token);

        // Clearing the log leaves only the second launch's entries, which must report that the
        // token was not sent again.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> !ShadowLog.getLogsForTag("Firebase Token").isEmpty());
        assertEquals("Token not updated", ShadowLog.getLogsForTag("Firebase Token").get(0).msg);
    }

    @Test
    public void notificationsShowTheServersCreditsOrTheEmptyText() {
        // The account's credits include a "Registration bonus" beside the added one, so two rows
        // are expected with the newest first. The 2.0 amount is shown as "2".
        account.credits.add(new Account.Credit(2.0, System.currentTimeMillis(), "Mining session"));
        Notification_Activity screen = Robolectric.buildActivity(Notification_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Mining session", row(list, 0, R.id.remark));
        assertEquals("2", row(list, 0, R.id.amount));
        assertEquals("Registration bonus", row(list, 1, R.id.remark));
        assertEquals(View.GONE, screen.noNotificationText.getVisibility());

        // With no credits the list is empty and the empty text becomes visible.
        account.credits.clear();
        Notification_Activity empty = Robolectric.buildActivity(Notification_Activity.class).setup().get();
        TestServer.await(() -> empty.noNotificationText.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.notification_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void theEcosystemListShowsItsTypeAndOpensTheLink() {
        // Type 2 selects the ecosystem category; one item, "Explorer", is expected for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ecosystem_Activity.class).putExtra("type", 2);
        Ecosystem_Activity screen = Robolectric.buildActivity(Ecosystem_Activity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.ecosystem_recycler);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Explorer", row(list, 0, R.id.name));

        // Clicking the row's main view starts a view intent for the item's link.
        list.getChildAt(0).findViewById(R.id.main).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://service.example/explorer", opened.getDataString());
    }
}
