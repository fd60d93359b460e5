package k4;

/**
 * The navigation callback of navigation.ActivityCallback under this name.
 */
public interface i_2 extends navigation.ActivityCallback {
}
