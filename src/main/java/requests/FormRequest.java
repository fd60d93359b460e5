package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * String request whose subclasses supply the form fields through getParams.
 */
public class FormRequest extends StringRequest {
    public FormRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
