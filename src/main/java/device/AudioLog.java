package device;

import android.util.Log;

/**
 * The last known audio output status, error logging, and map sizing.
 */
public final class AudioLog {
    /**
     * Status of the audio output device; 2, the value other devices report, until a status is
     * set.
     */
    public static int outputStatus = 2;

    private AudioLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("AudioLog", message, error);
    }

    /**
     * The initial capacity for a hash map that must hold expectedSize entries without growing
     * under the default load factor of 0.75.
     */
    public static int mapCapacity(int expectedSize) {
        // Small sizes just get one spare slot, so 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // For example, 12 gives 12 / 0.75 + 1 = 17, and 17 × 0.75 = 12.75 stays above 12.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // Sizes from 2^30 up use the largest int.
        return Integer.MAX_VALUE;
    }
}
