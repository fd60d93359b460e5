package content;

/**
 * Shared lock for work on the app's Context files.
 */
public final class ContextHelper {
    /**
     * Every piece of code that touches those files must synchronize on this same object.
     */
    public static final Object lock = new Object();

    private ContextHelper() {
    }
}
