package app.home;

import android.content.Intent;

import com.selvenex.mining.LoginOptions_Activity;
import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.Splash_Activity;

/**
 * What a ScheduledTask runs on its screen's UI thread: kind 17 takes the login screen on to the
 * main screen; kind 18 leaves the splash screen for the main screen (logged in) or the log-in
 * options.
 */
public final class NextScreenRunnable implements Runnable {
    public final ScheduledTask task;
    public final int kind;

    public NextScreenRunnable(ScheduledTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 17) {
            Login_Activity login = (Login_Activity) task.activity;
            Intent intent = new Intent(login, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main screen can't
            // return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            login.startActivity(intent);
            login.finish();
        } else {
            Splash_Activity splash = (Splash_Activity) task.activity;
            // No flags here; finish alone removes the splash screen from the stack.
            splash.startActivity(new Intent(splash, splash.loggedIn ? MainActivity.class : LoginOptions_Activity.class));
            splash.finish();
        }
    }
}
