package device;

import android.app.UiModeManager;

/**
 * Device state and argument checks shared by the app's helpers.
 */
public final class DeviceUtils {
    /** The device's UI mode service; null until someone sets it, read as "device type unknown". */
    public static UiModeManager uiModeManager;

    private DeviceUtils() {
    }

    /**
     * Throws a NullPointerException with the given message when the value is null.
     */
    public static void checkNotNull(Object value, String message) {
        // Any non-null value passes, and nothing is returned.
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Throws a NullPointerException naming the parameter when the value passed for it is null.
     */
    public static void checkParameterNotNull(Object value, String parameterName) {
        if (value == null) {
            // The message names the parameter, so the failing argument can be read from the log.
            throw new NullPointerException(
                    "Parameter specified as non-null is null: parameter " + parameterName);
        }
    }
}
