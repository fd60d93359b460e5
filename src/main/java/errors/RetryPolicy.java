package errors;

/**
 * The logging error listener of errors.ErrorCallback under this name.
 */
public final class RetryPolicy extends errors.ErrorCallback {
    public RetryPolicy(int kind) {
        super(kind);
    }
}
