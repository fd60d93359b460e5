package requests;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests still running, by key, so that a second caller with the same key can share one.
 * Guarded by this object's lock.
 */
public final class PendingRequests {
    /**
     * A plain HashMap, so every read and write must hold that lock.
     */
    public final Map<String, Task<?>> pending = new HashMap<>();
}
