package callbacks;

/**
 * The logging error listener of errors.ErrorCallback under this name.
 */
public final class RequestCallback extends errors.ErrorCallback {
    public RequestCallback(int kind) {
        super(kind);
    }
}
