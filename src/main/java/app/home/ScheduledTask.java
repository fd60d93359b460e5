/*
 * Runs on a Timer's background thread and hands the next step to the hosting activity's UI thread
 * by posting a NextScreenRunnable built with this task and a mode code.
 */
package app.home;

import com.selvenex.mining.Login_Activity;
import com.selvenex.mining.Splash_Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TimerTask;

public final class ScheduledTask extends TimerTask {
    // 0 runs on the login screen, anything else on the splash screen
    public final int method;
    public final AppCompatActivity activity;

    @Override
    public final void run() {
        // The host must match the mode: a method of 0 with a host that is not a Login_Activity
        // makes the cast throw ClassCastException on the timer thread.
        switch (this.method) {
            case 0:
                ((Login_Activity) this.activity).runOnUiThread(new NextScreenRunnable(this, 17));
                break;
            default:
                ((Splash_Activity) this.activity).runOnUiThread(new NextScreenRunnable(this, 18));
                break;
        }
    }

    public ScheduledTask(AppCompatActivity activityHost, int method) {
        super();
        this.method = method;
        this.activity = activityHost;

    }
}
