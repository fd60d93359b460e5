package network;

import com.android.volley.Response;

import requests.FormRequest;

/**
 * String request that sends no form fields.
 */
public final class TextRequest extends FormRequest {
    public TextRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
