package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selvenex.mining.MainActivity;

/**
 * Completion listener that takes no action on the finished task.
 */
public final class NoOpCompleteListener implements OnCompleteListener {
    public NoOpCompleteListener() {
    }

    @Override
    public void onComplete(Task task) {
        // Only reads a static value, which has no effect.
        int initialValue = MainActivity.initialValue;
    }
}
