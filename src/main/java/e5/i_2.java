package e5;

/**
 * The logging error listener of errors.ErrorCallback under this name.
 */
public final class i_2 extends errors.ErrorCallback {
    public i_2(int kind) {
        super(kind);
    }
}
