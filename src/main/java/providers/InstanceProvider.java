package providers;

/**
 * Hands out an instance on each call, for example the application Context.
 */
public interface InstanceProvider {
    /**
     * The interface fixes neither a fresh nor a shared instance per call.
     */
    Object get();
}
