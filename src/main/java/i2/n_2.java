package i2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener whose callback is named c.
 */
public interface n_2 extends Response.ErrorListener {
    void c(VolleyError error);

    @Override
    default void onErrorResponse(VolleyError error) {
        c(error);
    }
}
