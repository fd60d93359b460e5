package navigation;

/**
 * The screen a NavHost reports its chosen items to.
 */
public interface ActivityCallback {
}
