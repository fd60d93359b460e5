/*
 * Logs the user out from the profile screen. It wipes three preference stores, starts
 * Login_Activity as the root of a fresh task and finishes MainActivity.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.MainActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface di, int i) {
        ProfileFragment owner = fragment;
        owner.getClass();
        Intent intent = new Intent(owner.getContext(), Login_Activity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so Back
        // cannot return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences.Editor editor = owner.userPrefs.edit();
        // Stores are cleared before the login screen starts; apply updates the in-memory copy at
        // once and writes to disk in the background.
        editor.clear();
        editor.apply();
        SharedPreferences.Editor editor2 = owner.getActivity().getSharedPreferences("MyPrefsFiles", Context.MODE_PRIVATE).edit();
        editor2.clear();
        editor2.apply();
        SharedPreferences.Editor editor3 = owner.getActivity().getSharedPreferences((String) null, 0).edit();
        editor3.clear();
        editor3.apply();
        owner.startActivity(intent);
        activity.finish();
    }

    public LogoutClickListener(ProfileFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }
}
