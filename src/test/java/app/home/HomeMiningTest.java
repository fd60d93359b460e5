/*
 * Drives the main activity under Robolectric against a local API server. It checks tab switching,
 * mining activation, the resync of server balance and referral counts, the suspended-account
 * dialog, the language change, the share intent and the loot-box reward. Each test logs in an
 * account first, then reads its results back from shared preferences, the coin database, dialogs
 * and toasts.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import apiserver.Account;
import apiserver.ApiServer;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.TestServer;

/** The main screen, its tabs, mining, the resync and the loot box, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMiningTest {
    /**
     * The tests expect the database to store times in exactly this text form; the fixed English
     * locale keeps the formatting unchanged after a test switches the default locale.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private ApiServer server;
    private Account account;
    private Context context;
    private SharedPreferences prefs;
    private CoinDatabaseHelper db;
    private ActivityController<MainActivity> controller;
    /**
     * The default locale is saved here so close can restore it after the language test switches to
     * Spanish.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void logIn() {
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
        account = TestServer.logIn("Home User");
        db = new CoinDatabaseHelper(context);
        prefs = context.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        prefs.edit().putLong("ConfigUpdate", System.currentTimeMillis()).commit();
    }

    @After
    public void close() {
        Locale.setDefault(locale);
        if (controller != null) {
            // Takes the activity through the rest of its lifecycle so that it does not outlive the
            // test.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs posted work, such as fragment transactions, before the test
        // reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private HomeFragment home() {
        // Looks the fragment up anew on each call, so after a recreation it returns the new
        // instance.
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void eachTabOpensItsFragmentAndTheRewardedAdLoads() {
        MainActivity activity = start();
        assertNotNull(home().rewardedAd);
        // ids and tabs are parallel arrays: clicking ids[i] must show tabs[i], and home comes last
        // so the loop ends back on the start tab.
        int[] ids = {R.id.network, R.id.profile, R.id.wallet, R.id.home};
        Class<?>[] tabs = {NetworkFragment.class, ProfileFragment.class, WalletFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(R.id.bottom_navigation).findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertEquals(tabs[i], shown.getClass());
        }
    }

    @Test
    public void activatingMiningStoresTheServersBalanceAndTime() {
        start();
        home().binding.miningButton.performClick();
        // The click leads to network work, so the test waits until miningBtn is stored before it
        // reads the database.
        TestServer.await(() -> prefs.getLong("miningBtn", 0) > 0);
        // The balance has to match the server's to within 0.001.
        assertEquals(account.balance, db.getBalance(account.id), 1e-3);
        String lastActive = db.getLastActive(account.id);
        assertEquals(FORMAT.format(new Date(account.lastActiveMs)), lastActive);
        assertTrue(account.lastActiveMs > 0);
    }

    @Test(timeout = 60_000)
    public void aResyncStoresTheServersBalanceAndMinerCounts() {
        // Starts the account two hours back, so the resync has two hours of mining to add.
        long started = System.currentTimeMillis() - Duration.ofHours(2).toMillis();
        account.lastActiveMs = started;
        account.lastUpdateMs = started;
        db.updateLastActive(account.id, FORMAT.format(new Date(started)));
        db.updateCoinRecord(account.id, 0.0, FORMAT.format(new Date(started)), FORMAT.format(new Date(started)));
        // A second log-in on this device leaves a second coin row for the user.
        db.insertCoin(account.id, 0.0, FORMAT.format(new Date(started)), FORMAT.format(new Date(started)));
        // A referred account whose referrer is this user and whose last activity is the same start
        // time; its username and e-mail are built from System.nanoTime.
        server.addAccount("Referred", "r" + System.nanoTime() % 100000, "r" + System.nanoTime() + "@example.com", "password1", account.username).lastActiveMs = started;
        start();
        // Waits until the counts arrive: one referral in total, and that one is active.
        TestServer.await(() -> prefs.getInt("TotalMiners", -1) == 1);
        assertEquals(1, prefs.getInt("ActiveMiners", -1));
        // Two hours at 2.0 coins an hour, and 0.5 for the mining referral, on top of the stored balance.
        TestServer.await(() -> db.getBalance(account.id) > 10.0 + 4.9);
        // The refresh counts on at the speed of the stored count.
        TestServer.await(() -> home().binding.speedText.getText().toString().contains(" 2.5 "));
        // A user with no coin row has no balance, whatever was read before.
        assertEquals(0.0, db.getBalance(account.id + 1), 0.0);
    }

    @Test
    public void aSuspendedAccountGetsTheDialog() {
        long started = System.currentTimeMillis() - Duration.ofHours(1).toMillis();
        account.lastActiveMs = started;
        // With status 0, the app is expected to show the account_suspended dialog once the
        // activity starts.
        account.status = 0;
        db.updateLastActive(account.id, FORMAT.format(new Date(started)));
        start();
        // The dialog comes after network work, so the test waits for it to appear.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.account_suspended), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aLanguagePickedOnHomeIsStoredAndTheMainScreenRebuilt() {
        MainActivity activity = start();
        HomeFragment before = home();
        before.binding.languageButton.performClick();
        // Item 11 is Spanish.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        // Idling lets the recreation run: the old activity is destroyed and a new HomeFragment
        // takes its place in frame_layout.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences language = context.getSharedPreferences("Language_Setting", 0);
        assertEquals("es", language.getString("app_lang", ""));
        // Both the language code and its position in the list are stored.
        assertEquals(11, language.getInt("app_lang_id", 0));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertTrue(activity.isDestroyed());
        assertNotSame(before, home());
    }

    @Test
    public void shareSendsTheReferralMessageEndingInTheCode() {
        // The message is stored before the activity starts; the expected text is this message
        // followed by the account's username.
        context.getSharedPreferences("AppSettings", 0).edit().putString("s_referral_message", "Mine with me: ").commit();
        MainActivity activity = start();
        home().binding.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share fragment is found by its type among the manager's fragments.
        ShareFragment share = (ShareFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareFragment).findFirst().get();
        share.binding.shareBtn.performClick();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Mine with me: " + account.username, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void openLootBox() {
        home().binding.circleImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void watchAd() {
        // The latest dialog is the loot-box prompt, and its button with id no is the one that
        // starts the ad.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((Button) prompt.findViewById(R.id.no)).performClick();
        // Advances the main looper by four seconds so that work posted with a delay after the
        // click also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void aCompletedAdAddsTheRewardAndASkippedOneNothing() {
        start();
        HomeFragment home = home();
        double before = db.getBalance(account.id);
        openLootBox();
        watchAd();
        // After a completed ad, reward_coin holds the reward, and the balance rises by the same
        // amount.
        assertEquals(home.plusOneAdReward, prefs.getInt("reward_coin", 0));
        assertEquals(before + home.plusOneAdReward, db.getBalance(account.id), 1e-6);
        assertTrue(prefs.getLong("click_time", 0) > 0);

        // The second round starts from a cleared click_time, because the first round left it set.
        prefs.edit().putLong("click_time", 0).commit();
        // The next ad reports SKIPPED, so reward_coin keeps the first round's value and the skip
        // toast is shown.
        UnityAds.nextShowState = UnityAds.UnityAdsShowCompletionState.SKIPPED;
        openLootBox();
        watchAd();
        assertEquals(home.plusOneAdReward, prefs.getInt("reward_coin", 0));
        assertEquals(context.getString(R.string.skip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClaimWithinFiveSecondsOfTheLastActiveTimeIsRefused() {
        start();
        // Setting the last active time to now puts it inside the five-second window, so opening
        // the loot box brings up the wait toast.
        account.lastActiveMs = System.currentTimeMillis();
        db.updateLastActive(account.id, FORMAT.format(new Date(account.lastActiveMs)));
        openLootBox();
        assertEquals(context.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        // No reward was ever stored.
        assertEquals(0, prefs.getInt("reward_coin", 0));
    }
}
