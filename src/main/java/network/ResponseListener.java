package network;

import com.android.volley.Response;

/**
 * The app's name for a Volley response listener; replies arrive as the request's own type (a
 * String for string requests, a JSONObject for JSON requests).
 */
public interface ResponseListener extends Response.Listener<Object> {
}
