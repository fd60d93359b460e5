package checks;

/**
 * Argument checks that fail at once with the argument's name.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    /**
     * Throws with the message "name == null"; any other value returns normally.
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
    }
}
