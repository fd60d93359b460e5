package loading;

/**
 * Loads the ad requests of an ad adapter.
 */
public interface AdRequestLoader {
}
