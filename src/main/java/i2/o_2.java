package i2;

import com.android.volley.Response;

/**
 * Volley response listener whose callback is named a.
 */
public interface o_2 extends Response.Listener<Object> {
    void a(Object response);

    @Override
    default void onResponse(Object response) {
        a(response);
    }
}
