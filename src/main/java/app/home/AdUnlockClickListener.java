/*
 * Handles the single button of the ad-unlock prompt built by MiningClickListener. The prompt is
 * always dismissed first. Then either a HomeRunnable is posted three seconds later, when enough
 * time has passed since the stored click, or the fragment's loading rewardDialog is cancelled.
 */
package app.home;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

public final class AdUnlockClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final AlertDialog dialog;
    public final long clickTime;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    @Override
    public final void onClick(View view) {
        HomeFragment owner = fragment;
        owner.getClass();
        dialog.dismiss();
        // clickTime is the whole seconds since click_time, computed by MiningClickListener; e.g.
        // 120 against a plusOneAdTime of 60 takes the delayed branch. new Handler() posts on the
        // looper of the clicking thread.
        if (clickTime >= owner.plusOneAdTime) {
            new Handler().postDelayed(new HomeRunnable(owner, prefs, editor, 2), 3000);
        } else {
            owner.rewardDialog.cancel();
        }
    }

    public AdUnlockClickListener(HomeFragment fragment, AlertDialog dialog, long clickTime, SharedPreferences prefs, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.clickTime = clickTime;
        this.prefs = prefs;
        this.editor = editor;
    }
}
