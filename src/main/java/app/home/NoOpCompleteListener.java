package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener that takes no action on the finished task.
 */
public final class NoOpCompleteListener implements OnCompleteListener {
    public NoOpCompleteListener() {
    }

    @Override
    public void onComplete(Task task) {
        // Nothing is done once the task has finished.
    }
}
