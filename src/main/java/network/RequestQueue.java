package network;

import com.android.volley.Cache;
import com.android.volley.Network;

import net.HttpQueue;

/**
 * The app's one request queue, as com.bumptech.glide.e_2.H hands it out.
 */
public final class RequestQueue extends HttpQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
