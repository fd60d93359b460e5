package sync;

/**
 * Work that runs while holding the store's guard and returns its result.
 */
public interface GuardedWork {
    /**
     * Other work waits for the guard while this runs, so keep it short.
     */
    Object execute();
}
