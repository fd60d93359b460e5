package app.home;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scorpian.mining.R;
import com.selvenex.mining.Splash_Activity;

import dialogs.DialogBuilder;

/**
 * Error listener of the splash screen: mode 0 (the app config failed to load) shows a dialog whose
 * button closes the screen; mode 2 (the sync failed) goes on to the next screen.
 */
public final class SplashErrorHandler implements Response.ErrorListener {
    public final Splash_Activity splash;
    public final int mode;

    public SplashErrorHandler(Splash_Activity splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("splash", "request failed (mode " + mode + "): " + error);
        // Every mode other than 0 moves on, not just 2.
        if (mode == 0) {
            showLoadFailed(splash, new DialogBuilder(splash));
        } else {
            // Goes on after 100 ms though the sync failed; the stored data stays as it was.
            splash.timer.schedule(new ScheduledTask(splash, 1), 100);
        }
    }

    /** The dialog shown when the app config can't be had; its button finishes the splash screen. */
    static void showLoadFailed(Splash_Activity splash, dialogs.DialogBuilder dialogBuilder) {
        dialogBuilder.setTitle(R.string.splash_error_title);
        dialogBuilder.setMessage(R.string.splash_error_message);
        dialogBuilder.setButtonListener(new DialogClickListener(splash, 4));
        // Not cancelable, so its button is the only way out.
        dialogBuilder.params.cancelable = false;
        dialogBuilder.create().show();
    }
}
