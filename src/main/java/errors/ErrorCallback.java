package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for requests whose failure is only logged; kind names the request that failed.
 */
public class ErrorCallback implements Response.ErrorListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Nothing is retried or shown; kind is the only clue to which request failed.
        Log.e("API error", "request kind " + kind + ": " + error);
    }
}
