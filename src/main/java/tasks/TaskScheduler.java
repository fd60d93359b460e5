package tasks;

/**
 * The scheduler that background work such as pool cleanup is handed to.
 */
public final class TaskScheduler {
    // The one scheduler that all pools share.
    public static final TaskScheduler shared = new TaskScheduler();

    /**
     * The constructor is private, so shared is the only instance there is.
     */
    private TaskScheduler() {
    }
}
