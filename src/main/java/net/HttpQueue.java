package net;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Volley request queue with the app's names for add.
 */
public class HttpQueue extends RequestQueue {
    public HttpQueue(Cache cache, Network network) {
        super(cache, network);
    }

    public final Request enqueue(Request request) {
        return add(request);
    }

    public final Request a(Request request) {
        return add(request);
    }
}
