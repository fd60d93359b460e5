package j2;

import com.android.volley.Response;

import java.util.Map;

import requests.FormRequest;

/**
 * String request whose headers come from h() and whose form fields come from i().
 */
public abstract class k_2 extends FormRequest {
    public k_2(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public abstract Map<String, String> h();

    public abstract Map<String, String> i();

    @Override
    public final Map<String, String> getHeaders() {
        return h();
    }

    @Override
    protected final Map<String, String> getParams() {
        return i();
    }
}
