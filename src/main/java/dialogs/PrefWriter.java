package dialogs;

/**
 * The response listener of listeners.PrefWriter under this name.
 */
public final class PrefWriter extends listeners.PrefWriter {
    public PrefWriter(Object target, int kind) {
        super(target, kind);
    }
}
