package callbacks;

/**
 * The logging error listener of errors.ErrorCallback under this name.
 */
public final class ErrorCallback extends errors.ErrorCallback {
    public ErrorCallback(int kind) {
        super(kind);
    }
}
