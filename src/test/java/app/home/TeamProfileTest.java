/*
 * Robolectric tests that drive the team, wallet, profile and rating screens inside a real
 * MainActivity, against a local API server from TestServer. Before each test, logIn starts the
 * server, signs in one account and opens the same local database and "MyPrefsFiles" preferences
 * the app uses. It then builds MainActivity and drains its main looper. Each test swaps a fragment
 * into the activity's frame, clicks through its views, and waits with TestServer.await for replies
 * that arrive asynchronously. It then checks the bindings, dialogs, toasts, preferences, database
 * and server log.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import apiserver.Account;
import apiserver.ApiServer;

import com.scorpian.mining.R;
import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.MainActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestServer;

/** The team, profile and rating screens against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamProfileTest {
    /**
     * The server, signed-in account, preferences and database are set up once per test in logIn
     * and shared by the helpers below.
     */
    private ApiServer server;
    private Account account;
    private SharedPreferences prefs;
    private CoinDatabaseHelper db;
    private MainActivity activity;
    /**
     * Saved at construction so restoreLocale can undo the default locale that the language test
     * changes.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void logIn() {
        server = TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        account = TestServer.logIn("Team Lead");
        db = new CoinDatabaseHelper(context);
        prefs = context.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        // As the news test shows, a ConfigUpdate within the day keeps the main screen from syncing
        // on start. The 3 and 1 are the counts the team test later reads back on screen.
        prefs.edit().putLong("ConfigUpdate", System.currentTimeMillis())
                .putInt("TotalMiners", 3).putInt("ActiveMiners", 1).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted during setup, so every test starts from a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreLocale() {
        // The language test sets the JVM-wide default locale to French, which would otherwise leak
        // into later tests.
        Locale.setDefault(locale);
    }

    /**
     * commitNow runs the replace synchronously, so the returned fragment's view and binding exist
     * as soon as this returns.
     */
    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commitNow();
        return fragment;
    }

    private static AlertDialog latestDialog() {
        // Robolectric's shadow records the last dialog shown from any screen; the cast gives
        // access to its buttons.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void teamListShowsTheMiningReferralsAndTheCounts() {
        // Three referrals of the signed-in account are added: two active a minute ago and one with
        // no activity. Only the two active ones are expected in the list. Suffixing the signed-in
        // username keeps their usernames and emails unique per account.
        long started = System.currentTimeMillis() - 60_000;
        server.addAccount("First Friend", account.username + "a", account.username + "a@example.com", "password1", account.username).lastActiveMs = started;
        server.addAccount("Idle Friend", account.username + "i", account.username + "i@example.com", "password1", account.username);
        server.addAccount("Second Friend", account.username + "b", account.username + "b@example.com", "password1", account.username).lastActiveMs = started;
        NetworkFragment team = show(new NetworkFragment());
        MultiTypeAdapter adapter = (MultiTypeAdapter) team.binding.recycler.getAdapter();
        // The member list loads asynchronously, so the test waits for the first item before
        // checking counts.
        TestServer.await(() -> adapter.getItemCount() > 0);
        assertEquals(2, adapter.getItemCount());
        assertEquals("3", team.binding.totalReferral.getText().toString());
        assertEquals("1", team.binding.activeReferral.getText().toString());
        assertEquals("+2.00", team.binding.nbaseSpeed.getText().toString());
        assertEquals("+0.50", team.binding.nboostSpeed.getText().toString());
        // The server's order is reversed.
        assertEquals("Second Friend", ((TeamMember) adapter.items.get(0)).name);
        assertEquals("First Friend", ((TeamMember) adapter.items.get(1)).name);
        assertEquals(View.VISIBLE, team.binding.activeUsersLayout.getVisibility());
    }

    @Test
    public void theWalletTabShowsTheStoredBalanceWithoutItsFraction() {
        // 68.75 rounds to 69 but is expected as "68", so the fraction is cut off rather than
        // rounded.
        db.updateBalance(account.id, 68.75);
        activity.findViewById(R.id.bottom_navigation).findViewById(R.id.wallet).performClick();
        // Idling lets the bottom navigation's fragment transaction run before the fragment is
        // looked up in the frame.
        shadowOf(Looper.getMainLooper()).idle();
        WalletFragment wallet = (WalletFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals("68", wallet.binding.coinBalanceView.getText().toString());
    }

    @Test
    public void aTeamWithoutMembersHidesTheBox() {
        NetworkFragment team = show(new NetworkFragment());
        // No referrals were added, so the box is expected to become hidden once the team reply has
        // been handled.
        TestServer.await(() -> team.binding.activeUsersLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aSecondPingWithinFiveHoursIsRefused() {
        NetworkFragment team = show(new NetworkFragment());
        // The first ping reaches the server: its log gains "ping from <username>", a confirmation
        // dialog appears and a FirebaseNotification time is stored.
        team.binding.pingBtn.performClick();
        String ping = "ping from " + account.username;
        TestServer.await(() -> server.log().contains(ping));
        assertEquals(activity.getString(R.string.ping_message), shadowOf(latestDialog()).getMessage().toString());
        assertTrue(prefs.getLong("FirebaseNotification", 0) > 0);

        // The repeat needs only an idle, not an await, because the refusal is expected without a
        // server reply. The single log entry proves the second ping never reached the server.
        team.binding.pingBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.you_have_already_pinged_your_team_please_wait_5_hours_before_you_ping_again),
                shadowOf(latestDialog()).getMessage().toString());
        assertEquals(1, server.log().stream().filter(ping::equals).count());
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensTheLogIn() {
        ProfileFragment profile = show(new ProfileFragment());
        assertEquals(account.fullName, profile.binding.pfullname.getText().toString());
        // Logout needs the confirm dialog's positive button; the idle lets the resulting
        // navigation run.
        profile.binding.logoutbox.performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("UserId"));
        assertFalse(prefs.getBoolean("hasLoggedIn", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLanguageChoiceIsStoredAndApplied() {
        ProfileFragment profile = show(new ProfileFragment());
        // The picked item is expected to be saved as both the language code and its list index. It
        // is also applied to the default locale and the activity's base configuration.
        profile.binding.language.performClick();
        // Item 7 is Francais.
        shadowOf(latestDialog()).clickOnItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences language = activity.getSharedPreferences("Language_Setting", 0);
        assertEquals("fr", language.getString("app_lang", ""));
        assertEquals(7, language.getInt("app_lang_id", 0));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", activity.getBaseContext().getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * A new ProfileFragment per call means the second rating cannot rely on view state from the
     * first.
     */
    private void rate() {
        ProfileFragment profile = show(new ProfileFragment());
        profile.binding.rate.performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFirstRatingIsRewardedOnceAndARepeatIsNot() {
        // These AppSettings switch the rate reward on with a value of 5, which the balance and
        // reward_coin checks rely on.
        activity.getSharedPreferences("AppSettings", 0).edit().putString("s_rate_us_status", "true")
                .putString("s_rate_us_reward", "5").commit();
        double before = db.getBalance(account.id);
        rate();
        // The first rating is done once hasRated is stored; the second is expected to be refused
        // with the already_rated toast.
        TestServer.await(() -> prefs.getBoolean("hasRated", false));
        rate();
        String refused = activity.getString(R.string.already_rated);
        TestServer.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // The balance grows by 5 exactly once across both ratings, compared with a small tolerance
        // because it is a double.
        assertEquals(before + 5, db.getBalance(account.id), 1e-6);
        assertEquals(5, prefs.getInt("reward_coin", 0));
        assertTrue(prefs.getLong("rateTime", 0) > 0);
    }
}
