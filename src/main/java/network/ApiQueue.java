package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Hands out the app's one request queue. Where the system property "api.base.url" is set (for
 * example http://127.0.0.1:8080), the scheme, host and port of both API hosts are replaced by it.
 */
public final class ApiQueue {
    public static RequestQueue queue;
    public static Context owner;

    public static synchronized RequestQueue get(Context context) {
        Context application = context.getApplicationContext();
        // A different application context, as in tests, replaces the queue. The old queue is
        // stopped first so its dispatchers end.
        if (queue == null || owner != application) {
            if (queue != null) {
                queue.stop();
            }
            String base = System.getProperty("api.base.url");
            HurlStack stack = new HurlStack(base == null ? null
                    : url -> url.replaceFirst("^https://api\\.(service|coinapp)\\.example", base));
            // The disk cache lives in the app's cache directory, under volley.
            queue = new RequestQueue(new DiskBasedCache(new File(application.getCacheDir(), "volley")), new BasicNetwork(stack));
            queue.start();
            owner = application;
        }
        return queue;
    }
}
