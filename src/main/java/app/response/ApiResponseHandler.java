/*
 * Bundles several unrelated callbacks into one class that picks its behaviour from the kind number
 * given at construction, then casts target and payload to what that kind expects. As GuardedWork,
 * execute either deletes stored event rows (kind 1) or records a drop for each entry of a count
 * map (any other kind). As a Continuation, then removes the payload from PendingRequests.pending
 * under that object's lock and passes the task on. As a Volley listener, onResponse parses a JSON
 * reply string and updates a registration screen, ecosystem lists, a team list or a transaction
 * list. Objects of the wrong type for a kind fail with ClassCastException at the first cast.
 */
package app.response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Response;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.scorpian.mining.R;
import com.selvenex.mining.Add_Username_Activity;
import com.selvenex.mining.Ecosystem_Activity;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.Notification_Activity;

import events.DropReason;

import app.home.ConfigEntry;
import app.home.EcosystemItem;
import app.home.HomeFragment;
import app.home.MultiTypeAdapter;
import app.home.NetworkFragment;
import app.home.TeamMember;
import app.home.TransactionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.mining.MiningTask;

import requests.PendingRequests;

import store.ActionClickListener;
import store.ChoiceListener;

import sync.GuardedWork;

public final class ApiResponseHandler implements GuardedWork, Continuation, Response.Listener {
    /**
     * Selects the branch in execute and onResponse, and then ignores it. execute treats only 1
     * specially, and onResponse treats 4 to 7 specially. Every other value goes to the default
     * branch of each method.
     */
    public final int kind;
    public final Object target;
    /**
     * What this holds depends on kind: event ids, a drop-count map, a pending key, an adapter, or
     * in kind 4 a string stored with the new user's starting coins.
     */
    public final Object payload;

    public ApiResponseHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        Object payload = this.payload;
        Object target = this.target;

        switch (this.kind) {
            case 1 -> {
                ChoiceListener choiceListener = (ChoiceListener) target;
                Iterable iterable = (Iterable) payload;
                MiningTask miningTask = (MiningTask) choiceListener.eventStore;
                // getClass() has no use here except to throw NullPointerException when eventStore
                // is null. The same holds for the other bare getClass() calls below.
                miningTask.getClass();

                // When the id iterable is empty, no statement is compiled or run.
                if (iterable.iterator().hasNext()) {

                    // MiningTask.toInClause turns the ids into SQL text, which is appended after
                    // "in". The rows are then removed from the events table in one statement.
                    String str = "DELETE FROM events WHERE _id in " + MiningTask.toInClause(iterable);
                    miningTask.getDatabase().compileStatement(str).execute();
                }
                return null;
            }
            default -> {
                ChoiceListener choiceListener2 = (ChoiceListener) target;
                Map map = (Map) payload;
                choiceListener2.getClass();

                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Values must be Integer, and any other type throws ClassCastException. For
                    // example, entry "a" -> 3 becomes ActionClickListener("a", INVALID_PAYLOD, 3L)
                    // passed to recordDropped on metricsStore.
                    long longValue = ((Integer) entry.getValue()).intValue();

                    DropReason reason = DropReason.INVALID_PAYLOD;

                    String str2 = (String) entry.getKey();
                    MiningTask miningTask = (MiningTask) choiceListener2.metricsStore;
                    miningTask.getClass();

                    ActionClickListener actionClickListener = new ActionClickListener(str2, reason, longValue);
                    miningTask.recordDropped(actionClickListener);
                }
                return null;
            }
        }
    }

    @Override
    public Object then(Task task) {
        // A Task continuation runs once the task completes, whether it succeeded or failed, so the
        // key is removed in both cases. Returning the task unchanged hands its outcome to the next
        // step.
        PendingRequests pendingRequests = (PendingRequests) this.target;
        String str = (String) this.payload;
        // The removal holds the PendingRequests monitor. Other code that touches pending is
        // ordered with it only if it locks the same object.
        synchronized (pendingRequests) {
            pendingRequests.pending.remove(str);
        }
        return task;
    }

    @Override
    public void onResponse(Object response) {
        Object payload = this.payload;
        Object target = this.target;

        // In every kind the response is the raw body, cast to String and parsed as a JSON object
        // carrying a boolean status and an int code.
        switch (this.kind) {
            // Registration reply. If status is false, the handler shows Error_1 and stops.
            // Otherwise code 0 completes sign-up, 5 flags the username field, 6 flags the name
            // field, and any other code shows a toast. A JSONException from any lookup is printed,
            // and the remaining steps are skipped.
            case 4 -> {
                String str = (String) payload;
                String str2 = (String) response;
                Add_Username_Activity add_Username_Activity = (Add_Username_Activity) target;
                add_Username_Activity.getClass();
                try {
                    Log.d("register_api", "response received");
                    JSONObject jSONObject = new JSONObject(str2);
                    boolean equals = jSONObject.getBoolean("status");  // Check status key

                    if (!equals) {
                        add_Username_Activity.progressBar.setVisibility(View.GONE);

                        Toast.makeText(add_Username_Activity, R.string.Error_1, Toast.LENGTH_LONG).show();

                        return;
                    }

                    int i = jSONObject.getInt("code");
                    // The code is stored in responseCode, which the fallback toast reads.
                    add_Username_Activity.responseCode = i;
                    if (i == 0) {
                        add_Username_Activity.binding.formLayout.setVisibility(View.GONE);

                        int userId = jSONObject.getInt("UserId");

                        // apikey is optional. If it is missing, the exception is printed and
                        // apiKey keeps the value the activity already held, which is then saved to
                        // preferences.
                        try {
                            add_Username_Activity.apiKey = jSONObject.getString("apikey");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        add_Username_Activity.dbHelper.insertUser(userId, add_Username_Activity.fullName, add_Username_Activity.email, add_Username_Activity.username, add_Username_Activity.referralCode, add_Username_Activity.country, "", add_Username_Activity.deviceId, add_Username_Activity.joinDate, add_Username_Activity.referredBy, add_Username_Activity.password, add_Username_Activity.accountType);

                        // The new user starts with 10.0 coins, and the payload string is passed as
                        // both of the last two arguments.
                        add_Username_Activity.dbHelper.insertCoin(userId, 10.0d, str, str);

                        Intent intent = new Intent(add_Username_Activity, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the existing back stack, so Back from
                        // MainActivity does not return to the registration screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        // apply writes to disk asynchronously but updates the in-memory
                        // preferences at once, so MainActivity can read the login state right
                        // away.
                        SharedPreferences.Editor editor = add_Username_Activity.getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("hasLoggedIn", true);
                        editor.putString("UserEmail", add_Username_Activity.email);
                        editor.putString("UserReferralCode", add_Username_Activity.referralCode);
                        editor.putString("UserFullName", add_Username_Activity.fullName);
                        editor.putInt("UserId", userId);
                        editor.putString("apikey", add_Username_Activity.apiKey);
                        editor.apply();

                        // MainActivity receives date as epoch milliseconds when a date was set,
                        // and 0 otherwise.
                        if (add_Username_Activity.hasDate) {
                            intent.putExtra("date", add_Username_Activity.date.getTime());
                        } else {
                            intent.putExtra("date", 0);
                        }

                        add_Username_Activity.progressBar.setVisibility(View.GONE);
                        add_Username_Activity.startActivity(intent);
                        add_Username_Activity.finish();
                    } else if (i == 5) {
                        add_Username_Activity.usernameInput.setError(add_Username_Activity.getString(R.string.username_warning_3));
                        add_Username_Activity.usernameInput.requestFocus();
                        add_Username_Activity.progressBar.setVisibility(View.GONE);
                    } else if (i == 6) {
                        add_Username_Activity.nameInput.setError(add_Username_Activity.getString(R.string.username_warning_4));
                        add_Username_Activity.nameInput.requestFocus();
                        add_Username_Activity.progressBar.setVisibility(View.GONE);
                    } else {
                        add_Username_Activity.progressBar.setVisibility(View.GONE);
                        Toast.makeText(add_Username_Activity, add_Username_Activity.responseCode + R.string.Error_0, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Ecosystem list for an activity. Only when status is true and code is 0 does each
            // element of data become an EcosystemItem of name, app_icon and app_link. Any other
            // reply leaves the adapter as it was.
            case 5 -> {
                Ecosystem_Activity ecosystem_Activity = (Ecosystem_Activity) target;
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) payload;
                String str2 = (String) response;

                ecosystem_Activity.getClass();

                try {
                    Log.d("ecosystem :", "" + str2);
                    JSONObject jSONObject = new JSONObject(str2);

                    if (jSONObject.getBoolean("status")) {
                        int code = jSONObject.getInt("code");
                        if (code == 0) {
                            JSONArray jSONArray = jSONObject.getJSONArray("data");

                            ArrayList<EcosystemItem> arrayList = new ArrayList<>();

                            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i3);

                                // id and type are read only to require them. A missing or
                                // non-numeric value throws, the catch below abandons the whole
                                // loop, and no item from this reply reaches the adapter.
                                jSONObject2.getInt("id");

                                String str3 = jSONObject2.getString("name");
                                String str4 = jSONObject2.getString("app_icon");
                                String str5 = jSONObject2.getString("app_link");

                                jSONObject2.getInt("type");

                                arrayList.add(new EcosystemItem(str3, str4, str5));
                            }

                            multiTypeAdapter.updateData(ecosystem_Activity, arrayList);
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Same parsing as kind 5, but for a fragment. The adapter gets getContext(), which is
            // null when the fragment is not attached.
            case 6 -> {
                HomeFragment homeFragment = (HomeFragment) target;
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) payload;
                String str6 = (String) response;

                homeFragment.getClass();

                try {
                    Log.d("ecosystem :", "" + str6);

                    JSONObject jSONObject3 = new JSONObject(str6);

                    if (jSONObject3.getBoolean("status")) {
                        int i5 = jSONObject3.getInt("code");

                        if (i5 == 0) {
                            JSONArray jSONArray2 = jSONObject3.getJSONArray("data");

                            ArrayList<EcosystemItem> arrayList2 = new ArrayList<>();

                            for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                                JSONObject jSONObject4 = jSONArray2.getJSONObject(i6);

                                jSONObject4.getInt("id");
                                String string = jSONObject4.getString("name");
                                String string2 = jSONObject4.getString("app_icon");
                                String string3 = jSONObject4.getString("app_link");
                                jSONObject4.getInt("type");

                                arrayList2.add(new EcosystemItem(string, string2, string3));
                            }

                            multiTypeAdapter2.updateData(homeFragment.getContext(), arrayList2);
                            multiTypeAdapter2.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // Team list. An empty data array hides activeUsersLayout and leaves the adapter
            // untouched.
            case 7 -> {
                NetworkFragment networkFragment = (NetworkFragment) target;
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) payload;
                String str7 = (String) response;

                networkFragment.getClass();

                try {
                    Log.d("response 2 :", "" + str7);

                    JSONObject jSONObject5 = new JSONObject(str7);

                    if (jSONObject5.getBoolean("status")) {
                        int i8 = jSONObject5.getInt("code");

                        if (i8 == 0) {

                            JSONArray jSONArray3 = jSONObject5.getJSONArray("data");

                            ArrayList<TeamMember> arrayList3 = new ArrayList<>();

                            if (jSONArray3.length() == 0) {
                                Log.d("referral ", "showActiveUsers: here");
                                ((LinearLayout) networkFragment.binding.activeUsersLayout).setVisibility(View.GONE);
                            } else {
                                for (int i9 = 0; i9 < jSONArray3.length(); i9++) {
                                    JSONObject jSONObject6 = jSONArray3.getJSONObject(i9);

                                    String string4 = jSONObject6.getString("full_name");

                                    // Only full_name is taken from each member; 0 and 1 are the
                                    // same constructor values for every entry.
                                    arrayList3.add(new TeamMember(0, string4, 1));
                                }

                                // The list is shown back to front, so data [A, B, C] is displayed
                                // as C, B, A.
                                Collections.reverse(arrayList3);
                                multiTypeAdapter3.updateData(networkFragment.getContext(), arrayList3);
                                multiTypeAdapter3.notifyDataSetChanged();

                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    e4.printStackTrace();
                }

            }
            // Any kind other than 4 to 7 is treated as a transaction list. Code 0 replaces the
            // adapter's items, and code 2 shows noNotificationText. Any other code, or a false
            // status, changes nothing.
            default -> {
                Notification_Activity notification_Activity = (Notification_Activity) target;
                TransactionAdapter transactionAdapter = (TransactionAdapter) payload;
                String str8 = (String) response;
                notification_Activity.getClass();
                try {
                    Log.d("response 2 :", "" + str8);
                    JSONObject jSONObject7 = new JSONObject(str8);
                    if (jSONObject7.getBoolean("status")) {
                        int i11 = jSONObject7.getInt("code");
                        if (i11 == 0) {
                            JSONArray jSONArray4 = jSONObject7.getJSONArray("data");
                            ArrayList<ConfigEntry> arrayList4 = new ArrayList<>();
                            for (int i12 = 0; i12 < jSONArray4.length(); i12++) {
                                JSONObject jSONObject8 = jSONArray4.getJSONObject(i12);
                                // Each row becomes ConfigEntry(date_time, amount, remark), in that
                                // argument order. getInt truncates a fractional amount, so 12.5
                                // becomes 12.
                                int i13 = jSONObject8.getInt("amount");
                                String string5 = jSONObject8.getString("date_time");
                                String string6 = jSONObject8.getString("remark");
                                arrayList4.add(new ConfigEntry(string5, i13, string6));
                            }
                            // The new list replaces the old items rather than adding to them, so
                            // rows from an earlier reply disappear.
                            transactionAdapter.items = arrayList4;
                            transactionAdapter.notifyDataSetChanged();
                        } else if (i11 == 2) {
                            AppCompatTextView appCompatTextView = notification_Activity.noNotificationText;
                            appCompatTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                    e5.printStackTrace();
                }
            }
        }
    }
}
