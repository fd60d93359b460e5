package network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Request with no body whose reply is a JSON object.
 */
public final class ApiRequest extends JsonObjectRequest {
    public ApiRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }
}
