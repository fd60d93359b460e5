package errors;

import android.util.Log;

import com.android.volley.VolleyError;

import network.ErrorListener;

/**
 * Error listener for requests whose failure is only logged; kind names the request that failed.
 */
public class ErrorCallback implements ErrorListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("API error", "request kind " + kind + ": " + error);
    }
}
