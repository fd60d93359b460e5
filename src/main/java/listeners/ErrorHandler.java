package listeners;

/**
 * The logging error listener of errors.ErrorCallback under this name.
 */
public final class ErrorHandler extends errors.ErrorCallback {
    public ErrorHandler(int kind) {
        super(kind);
    }
}
