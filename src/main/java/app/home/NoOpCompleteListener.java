package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selvenex.mining.MainActivity;

import l5.a_2;

/**
 * Completion listener that takes no action on the finished task.
 */
public final class NoOpCompleteListener implements OnCompleteListener, a_2 {
    /**
     * The argument is ignored; this form only lets callers pass one.
     */
    public NoOpCompleteListener(androidx.emoji2.text.t_2 ignored) {
    }

    public NoOpCompleteListener() {
    }

    @Override
    public void onComplete(Task task) {
        // Only reads a static value, which has no effect.
        int initialValue = MainActivity.initialValue;
    }
}
