package network;

import com.android.volley.Response;

/**
 * The app's name for a Volley error listener.
 */
public interface ErrorListener extends Response.ErrorListener {
}
