/*
 * Shows the signed-in user's profile screen and applies language changes. onCreateView inflates
 * the layout and binds each required child into a FragmentProfileBinding, or fails naming the
 * first missing id. It then fills name and email from MainActivity, loads reward and link settings
 * from the AppSettings store and wires the clickable views to listeners that receive this
 * fragment. RateDialogListener and LogoutClickListener read fields set here (rateUsEnabled,
 * userPrefs), so onCreateView must have run before they fire. changeLanguage is reached from the
 * language dialog through DialogClickListener mode 3.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import java.util.Locale;

import databinding.FragmentProfileBinding;
import util.ViewFinder;

public class ProfileFragment extends Fragment {
    /**
     * Assigned only after every required view is found in onCreateView; null before that.
     */
    public FragmentProfileBinding binding;
    public CoinDatabaseHelper helper;
    /**
     * The MyPrefsFiles store holding the saved rate and follow flags; LogoutClickListener clears
     * it on logout.
     */
    public SharedPreferences userPrefs;
    /**
     * Holds MainActivity.userId, copied in onCreateView.
     */
    public int minerCount;
    /**
     * Holds MainActivity.userEmail, which is also shown in the username text.
     */
    public String userName;
    /**
     * True only when AppSettings s_rate_us_status reads as true; RateDialogListener sends the rate
     * request only when it is set.
     */
    public boolean rateUsEnabled;
    /**
     * rateUsReward is parsed from s_rate_us_reward, defaulting to 5 when the key is absent.
     */
    public int rateUsReward, socialReward;
    /**
     * Social link values read from AppSettings; whitepaperReward keeps s_whitepaper as raw text,
     * defaulting to 5.
     */
    public String facebookUrl, instagramUrl, telegramUrl, twitterUrl, whitepaperReward;

    /**
     * Takes the picked list position and its language code. It applies the locale to the process
     * default and to the activity's base resources, saves both values, then recreates the activity
     * so every view is inflated again with the new strings. The save happens before recreate so
     * the recreated activity can read it.
     */
    public final void changeLanguage(int position, String langCode) {
        // Throws ClassCastException if the host is not MainActivity, and NullPointerException if
        // the fragment is detached and getActivity returns null.
        MainActivity activity = (MainActivity) getActivity();
        Locale locale = new Locale(langCode);

        // This also changes the default used by Locale-based formatting anywhere else in the
        // process.
        Locale.setDefault(locale);

        // construct Configure object
        Configuration configuration = new Configuration();
        configuration.locale = locale;

        // Passing the current display metrics keeps the screen measurements while only the locale
        // changes.
        activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());

        //local storage to save the user's choice for locale
        SharedPreferences settings = activity.getSharedPreferences("Language_Setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("app_lang", langCode);
        // Stored next to the code, e.g. position 3 with "ar" from DialogClickListener's table.
        editor.putInt("app_lang_id", position);
        editor.apply();

        // refresh activity after changing the locale
        activity.recreate();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is later cast to ScrollView.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Bind each required view; the id of the first missing one is reported below
        int missingId = R.id.fb_btn;
        // Each lookup runs only if the one before succeeded, and missingId is set just before it;
        // e.g. if igButton is null the chain stops with missingId = R.id.ig_btn and the exception
        // below names it.
        ImageView fbButton = (ImageView) ViewFinder.findChildViewById(view, R.id.fb_btn);
        if (fbButton != null) {
            missingId = R.id.ig_btn;
            ImageView igButton = (ImageView) ViewFinder.findChildViewById(view, R.id.ig_btn);
            if (igButton != null) {
                missingId = R.id.language;
                LinearLayout languageLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.language);
                if (languageLayout != null) {
                    missingId = R.id.logoutbox;
                    LinearLayout logoutLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.logoutbox);
                    if (logoutLayout != null) {
                        missingId = R.id.pfullname;
                        TextView fullNameText = (TextView) ViewFinder.findChildViewById(view, R.id.pfullname);
                        if (fullNameText != null) {
                            missingId = R.id.pusername;
                            TextView userNameText = (TextView) ViewFinder.findChildViewById(view, R.id.pusername);
                            if (userNameText != null) {
                                missingId = R.id.rate;
                                LinearLayout rateLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.rate);
                                if (rateLayout != null) {
                                    missingId = R.id.textNews;
                                    LinearLayout newsLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.textNews);
                                    if (newsLayout != null) {
                                        missingId = R.id.textSupport;
                                        LinearLayout supportLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.textSupport);
                                        if (supportLayout != null) {
                                            missingId = R.id.tl_btn;
                                            ImageView tlButton = (ImageView) ViewFinder.findChildViewById(view, R.id.tl_btn);
                                            if (tlButton != null) {
                                                missingId = R.id.tw_btn;
                                                ImageView twButton = (ImageView) ViewFinder.findChildViewById(view, R.id.tw_btn);
                                                if (twButton != null) {
                                                    missingId = R.id.whitepaper;
                                                    LinearLayout whitepaperLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.whitepaper);
                                                    if (whitepaperLayout != null) {
                                                        // Reached only when all twelve child views exist; a
                                                        // layout with a root other than ScrollView throws
                                                        // ClassCastException here.
                                                        binding = new FragmentProfileBinding((ScrollView) view, fbButton, igButton,
                                                                languageLayout, logoutLayout, fullNameText, userNameText, rateLayout,
                                                                newsLayout, supportLayout, tlButton, twButton, whitepaperLayout);

                                                        helper = new CoinDatabaseHelper(getContext());

                                                        MainActivity activity = (MainActivity) getActivity();
                                                        minerCount = activity.userId;
                                                        String fullName = activity.fullName;
                                                        // email and userName receive the same value; email
                                                        // is later handed to RateClickListener.
                                                        String email = userName = activity.userEmail;

                                                        binding.pfullname.setText(fullName);
                                                        binding.pusername.setText(userName);

                                                        SharedPreferences appSettings = activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                                                        // Boolean.valueOf gives true only for the text true,
                                                        // in any letter case; anything else, including the
                                                        // default, gives false.
                                                        rateUsEnabled = Boolean.valueOf(appSettings.getString("s_rate_us_status", "false"));
                                                        // Integer.parseInt throws NumberFormatException if
                                                        // the stored text is not an integer, which aborts
                                                        // view creation.
                                                        rateUsReward = Integer.parseInt(appSettings.getString("s_rate_us_reward", "5"));

                                                        facebookUrl = appSettings.getString("s_fb_url", "");
                                                        instagramUrl = appSettings.getString("s_ig_url", "");
                                                        telegramUrl = appSettings.getString("s_tl_url", "");
                                                        twitterUrl = appSettings.getString("s_tw_url", "");
                                                        whitepaperReward = appSettings.getString("s_whitepaper", "5");
                                                        Integer.parseInt(appSettings.getString("s_social_media_reward", "10"));

                                                        // Saved social activity flags
                                                        userPrefs = getActivity().getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE);

                                                        boolean hasRated = userPrefs.getBoolean("hasRated", false);
                                                        boolean hasFollowFB = userPrefs.getBoolean("hasFollowFB", false);
                                                        boolean hasFollowIG = userPrefs.getBoolean("hasFollowIG", false);
                                                        boolean hasFollowTG = userPrefs.getBoolean("hasFollowTG", false);
                                                        boolean hasFollowTW = userPrefs.getBoolean("hasFollowTW", false);

                                                        // HomeClickListener modes: 0 news, 1 whitepaper, 2
                                                        // language, 3 to 6 the four social buttons, 7
                                                        // support. Logout uses ActionClickListener mode 1,
                                                        // and rate uses a RateClickListener that carries the
                                                        // email.
                                                        binding.textNews.setOnClickListener(new HomeClickListener(this, 0));
                                                        binding.logoutbox.setOnClickListener(new ActionClickListener(1, this, activity));
                                                        binding.whitepaper.setOnClickListener(new HomeClickListener(this, 1));
                                                        binding.rate.setOnClickListener(new RateClickListener(this, activity, email));
                                                        binding.language.setOnClickListener(new HomeClickListener(this, 2));
                                                        binding.fbBtn.setOnClickListener(new HomeClickListener(this, 3));
                                                        binding.igBtn.setOnClickListener(new HomeClickListener(this, 4));
                                                        binding.tlBtn.setOnClickListener(new HomeClickListener(this, 5));
                                                        binding.twBtn.setOnClickListener(new HomeClickListener(this, 6));
                                                        binding.textSupport.setOnClickListener(new HomeClickListener(this, 7));

                                                        return binding.rootView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName gives the full
        // package:type/entry form of the failing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Adds nothing to the base onCreate; all setup happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
