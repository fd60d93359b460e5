package jsonutil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON objects of the view tree.
 */
public final class JsonBuilder {
    private JsonBuilder() {
    }

    // A view's rectangle in pixels as {"x", "y", "width", "height"}.
    public static JSONObject createBounds(int x, int y, int width, int height) {
        // Each call makes a new object, so callers such as AdViewer can add keys like childViews
        // to it.
        JSONObject bounds = new JSONObject();
        try {
            bounds.put("x", x);
            bounds.put("y", y);
            bounds.put("width", width);
            bounds.put("height", height);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number; neither occurs with ints.
            throw new IllegalStateException(e);
        }
        return bounds;
    }
}
