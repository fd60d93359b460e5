/*
 * Builds the home tab. It reads the user from MainActivity and the ad and speed settings from the
 * MyPrefsFiles and AppSettings preferences, and wires each button to a shared listener class told
 * apart by a kind number. It also starts both ad SDKs, requests the ecosystem list into a
 * MultiTypeAdapter, and runs ActiveTimeTask every second. The listener and task classes reach back
 * into the public fields, so those fields are state shared with them. The alarm helpers reopen the
 * splash screen at a set time, and setLanguage rebuilds the activity.
 */
package app.home;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.Notification_Activity;
import com.selvenex.mining.Splash_Activity;
import com.unity3d.ads.UnityAds;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleAds;

import app.mining.NotificationParams;
import app.response.ApiResponseHandler;
import databinding.FragmentHomeBinding;
import errors.ErrorCallback;
import network.ApiQueue;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home tab: balance, earning speed and the mining button, kept in step by a timer; the loot box,
 * the language list, the shortcuts and the ecosystem list.
 */
public class HomeFragment extends Fragment implements RewardedAdListener {
    public static final String UNITY_GAME_ID = "5501234";
    public static final String VUNGLE_APP_ID = "mining-app";

    public FragmentHomeBinding binding;
    public Timer timer;
    public TimerTask t_u;
    /**
     * Locale.ENGLISH keeps the digits parseable whatever the app language is; HomeRunnable uses
     * this same format to parse the stored last-update time.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public CoinDatabaseHelper dbHelper;
    public int userId;
    public String userName, userEmail, apiKey, referCode;
    public String lastActive, appVersion;
    public Date lastMiningDate, miningDate;
    /**
     * HomeRunnable treats a session as running while the current time in ms is at or before this
     * value, so it holds the end of the session.
     */
    public long lastClickTime;
    public Integer lootCount = 0;
    public double earningSpeed;
    public AlertDialog rewardDialog;
    public int plusOneAdReward;
    /**
     * Seconds; scheduleRewardAlarm multiplies it by 1000.
     */
    public long plusOneAdTime;
    public String unityAdId = "Rewarded_Android";
    public AdShowListener adsListener;
    public RewardedAd rewardedAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container);
        MainActivity activity = (MainActivity) requireActivity();
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);
        SharedPreferences settings = activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        dbHelper = activity.dbHelper;
        userId = activity.userId;
        userName = userEmail = activity.userEmail;
        referCode = activity.referralCode;
        apiKey = prefs.getString("apikey", "");
        // AppConfigResponseHandler stores these settings as strings, hence the parsing; the
        // defaults 1 and 60 apply when no config was stored, and a non-numeric stored value throws
        // NumberFormatException here.
        plusOneAdReward = Integer.parseInt(settings.getString("s_ads_reward", "1"));
        plusOneAdTime = Long.parseLong(settings.getString("s_ads_time", "60"));
        // Must come after dbHelper is set, since the speed is read from the database.
        updateEarningSpeed(prefs);
        // Four decimals: a balance of 12.5 shows as "12.5000".
        binding.balanceText.setText(new DecimalFormat("0.0000").format(dbHelper.getBalance(userId)));

        adsListener = new AdShowListener(this);
        UnityAds.initialize(activity, UNITY_GAME_ID, false);
        VungleAds.init(activity, VUNGLE_APP_ID, new NotificationParams(this));

        // The two mining views share one listener class, told apart by kind 0 and 1; the settings,
        // news and ecosystem buttons likewise use SettingsClickListener kinds 0 to 6.
        binding.miningButton.setOnClickListener(new MiningClickListener(this, activity, 0));
        binding.circleImage.setOnClickListener(new MiningClickListener(this, activity, 1));
        binding.newsButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.languageButton.setOnClickListener(new SettingsClickListener(this, 1));
        binding.shareButton.setOnClickListener(new SettingsClickListener(this, 2));
        binding.ecosystem1.setOnClickListener(new SettingsClickListener(this, 3));
        binding.ecosystem2.setOnClickListener(new SettingsClickListener(this, 4));
        binding.ecosystem3.setOnClickListener(new SettingsClickListener(this, 5));
        binding.ecosystem4.setOnClickListener(new SettingsClickListener(this, 6));
        binding.notificationButton.setOnClickListener(v -> startActivity(new Intent(getContext(), Notification_Activity.class)));

        // The adapter is set on the list while still empty and handed to the reply handler, so the
        // list can be filled once the request answers.
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        binding.ecosystemList.setLayoutManager(new LinearLayoutManager(activity));
        binding.ecosystemList.setAdapter(adapter);
        ApiQueue.get(activity).add(new StringRequest(Request.Method.POST, "https://api.service.example/apis/v1/ecosystem.php",
                new ApiResponseHandler(6, this, adapter), new ErrorCallback(6)));

        timer = new Timer();
        t_u = new ActiveTimeTask(this, activity, new DecimalFormat("0.0000"), new dialogs.DialogBuilder(activity));
        // A delay of 0 runs the first tick at once, then one tick every 1000 ms on the timer's own
        // background thread.
        timer.schedule(t_u, 0, 1000);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view is gone; onCreateView makes a new timer each time the
        // view is built again.
        timer.cancel();
    }

    /** The speed is the base speed plus the boost of each active referral that prefs store. */
    public final void updateEarningSpeed(SharedPreferences prefs) {
        // For example, a base speed of "0.25", 4 active miners and a boost of "0.05" give 0.25 + 4
        // × 0.05 = 0.45 coins per hour.
        earningSpeed = Double.parseDouble(dbHelper.getBaseSpeed(1))
                + prefs.getInt("ActiveMiners", 0) * Double.parseDouble(dbHelper.getReferralBoost(1));
    }

    /** Wakes the app when the 24-hour mining session that starts now ends. */
    public final void scheduleDailyAlarm() {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, well inside int range.
        scheduleAlarm(0, System.currentTimeMillis() + 24 * 60 * 60 * 1000);
    }

    /** Wakes the app when the next ad reward can be claimed. */
    public final void scheduleRewardAlarm() {
        // plusOneAdTime is a long, so the product can't overflow; 60 gives an alarm 60,000 ms from
        // now.
        scheduleAlarm(1, System.currentTimeMillis() + plusOneAdTime * 1000);
    }

    private void scheduleAlarm(int requestCode, long time) {
        Context context = requireContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request codes 0 and 1 keep the daily and reward alarms apart; with FLAG_UPDATE_CURRENT
        // and the same request code, a new call reuses the intent and replaces the earlier alarm
        // of that kind.
        PendingIntent intent = PendingIntent.getActivity(context, requestCode, new Intent(context, Splash_Activity.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at wall-clock time even while the device
        // is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
    }

    /** Stores and applies the chosen language, as the profile tab does. */
    public final void setLanguage(int position, String langCode) {
        MainActivity activity = (MainActivity) getActivity();
        Locale locale = new Locale(langCode);
        // Both the JVM default locale and the base context's resources are changed, so the
        // formatted text and the resource strings follow the new language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = activity.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE).edit();
        editor.putString("app_lang", langCode);
        editor.putInt("app_lang_id", position);
        editor.apply();
        // Recreating the activity rebuilds this fragment as well, so onCreateView runs again and
        // starts a fresh timer.
        activity.recreate();
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        Log.d("vungle", "rewarded ad loaded: " + ad.placementId);
    }
}
