/*
 * Stand-in for the push messaging SDK (not served here): no server; the token is one random value
 * per process, handed out as a finished task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Already finished here; Firebase fetches the token from its servers.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
