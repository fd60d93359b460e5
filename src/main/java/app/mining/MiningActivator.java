/*
 * Serves two separate roles through one set of four untyped fields, and the constructor decides
 * which role an instance has. As a network response listener, it parses the server's mining
 * activation reply. It then updates the local database, the preferences and the home screen views,
 * and closes the progress dialog. As a store function, it runs a SQL query on a database and
 * passes the cursor to a CursorHandler, which uses the map and builder to produce a MetricsReport.
 * An instance built for one role fails with ClassCastException if it is used in the other.
 */
package app.mining;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.scorpian.mining.R;
import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.MainActivity;

import app.home.HomeFragment;

import handlers.CursorHandler;
import metrics.MetricsReport;
import reports.ReportBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four fields are shared by both roles. onResponse reads them as fragment,
 * preferences, activity and dialog. apply reads them as MiningTask, SQL string, Map and
 * ReportBuilder.
 */
public final class MiningActivator implements StoreFunction, Response.Listener {
    public final Object activity;
    public final Object dialog;
    public final Object fragment;
    public final Object prefs;

    /**
     * This is the listener role. onResponse casts the fields back to these four types.
     */
    public MiningActivator(HomeFragment homeFragment, SharedPreferences sharedPreferences, MainActivity mainActivity, AlertDialog alertDialog) {
        this.fragment = homeFragment;
        this.prefs = sharedPreferences;
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    /** The store role: apply runs sql on the store's database and reads the rows into builder. */
    public MiningActivator(MiningTask miningTask, String sql, Map map, ReportBuilder builder) {
        this.fragment = miningTask;
        this.prefs = sql;
        this.activity = map;
        this.dialog = builder;
    }

    /**
     * Handles the reply string. A false status and malformed JSON are handled the same way: the
     * button border is reset, the dialog is cancelled and Error_1 is shown. A true status branches
     * on the integer code.
     */
    @Override
    public void onResponse(Object jsonData) {
        HomeFragment homeFragment = (HomeFragment) this.fragment;
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        MainActivity activity = (MainActivity) this.activity;
        AlertDialog dialog = (AlertDialog) this.dialog;
        String str = (String) jsonData;
        // Throws NullPointerException at once if no fragment was supplied.
        homeFragment.getClass();

        try {
            Log.d("mining Activate", "Mining response : " + str);
            JSONObject jsonObject = new JSONObject(str);
            // getBoolean and getInt throw JSONException when a key is missing or cannot be
            // converted, and that case falls to the catch below.
            if (jsonObject.getBoolean("status")) {
                homeFragment.lootCount = Integer.valueOf(jsonObject.getInt("code"));
                // Code 0 is the branch that applies the reply. The reply must also carry
                // last_active, balance and last_update, with balance given as a numeric string.
                if (homeFragment.lootCount.intValue() == 0) {
                    String string = jsonObject.getString("last_active");
                    // Double.parseDouble throws NumberFormatException for a non-numeric balance,
                    // and the JSONException catch does not cover that.
                    double parseDouble = Double.parseDouble(jsonObject.getString("balance"));
                    String string2 = jsonObject.getString("last_update");

                    SQLiteDatabase writableDatabase = homeFragment.dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("last_active", string);
                    // Only the UserTable row whose email equals the fragment's userName gets the
                    // new last_active.
                    writableDatabase.update("UserTable", contentValues, "email=?", new String[]{homeFragment.userName});
                    homeFragment.dbHelper.updateCoinRecord(homeFragment.userId, parseDouble, string, string2);

                    homeFragment.binding.balanceText.setText(String.valueOf(parseDouble));

                    // Both reward counters go back to zero once the server has taken the new
                    // balance.
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("reward_coin", 0);
                    edit.putInt("ads_reward_coin", 0);
                    edit.apply();

                    homeFragment.binding.miningButton.setBorderColor(activity.getColor(R.color.white));
                    homeFragment.binding.speedText.setTextColor(activity.getColor(R.color.green));
                    homeFragment.binding.speedText.setText("Earning Speed is " + homeFragment.earningSpeed + " coins per hours");

                    SharedPreferences.Editor edit2 = prefs.edit();
                    // Stores the time of this activation, in milliseconds, under miningBtn.
                    edit2.putLong("miningBtn", System.currentTimeMillis());
                    edit2.apply();

                    try {
                        MainActivity mainActivity2 = (MainActivity) homeFragment.getActivity();
                        // recreate rebuilds the activity so the screen reloads from the data just
                        // written. If the fragment is detached, getActivity returns null, and that
                        // exception, like any other here, is only printed.
                        mainActivity2.recreate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (homeFragment.lootCount.intValue() == 7 || homeFragment.lootCount.intValue() == 6 || homeFragment.lootCount.intValue() == 9) {
                    // Codes 6, 7 and 9 send the user back to login. The flags clear the existing
                    // task so that Back cannot return to it, and the hosting activity is finished.
                    Intent intent = new Intent(homeFragment.getContext(), Login_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Toast.makeText(homeFragment.getContext(), R.string.login_again, Toast.LENGTH_LONG).show();
                    homeFragment.startActivity(intent);
                    homeFragment.getActivity().finish();
                } else if (homeFragment.lootCount.intValue() == 10 || homeFragment.lootCount.intValue() == 4) {
                    // Codes 4 and 10 only show Error_2 and leave the stored data unchanged.
                    Toast.makeText(activity, R.string.Error_2, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, homeFragment.lootCount.intValue() + R.string.Error_0, Toast.LENGTH_LONG).show();
                }
                // Every handled code resets the button border and closes the dialog
                homeFragment.binding.miningButton.setBorderWidth(5);
                dialog.cancel();
            } else {
                homeFragment.binding.miningButton.setBorderWidth(5);
                dialog.cancel();
                Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key gives the same result as a false status.
            e.printStackTrace();
            homeFragment.binding.miningButton.setBorderWidth(5);
            dialog.cancel();
            Toast.makeText(activity, R.string.Error_1, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs the stored SQL with no bound arguments. MiningTask.applyToCursor passes the cursor to a
     * CursorHandler of kind 4, built with the task, map and builder, and the result is cast to
     * MetricsReport.
     */
    @Override
    public Object apply(final Object obj) {
        MiningTask miningTask = (MiningTask) this.fragment;
        String str = (String) this.prefs;
        Map map = (Map) this.activity;
        final ReportBuilder builder = (ReportBuilder) this.dialog;
        final SQLiteDatabase database = (SQLiteDatabase) obj;
        miningTask.getClass();
        return (MetricsReport) MiningTask.applyToCursor(database.rawQuery(str, new String[0]), new CursorHandler(miningTask, map, builder, 4));
    }

}
