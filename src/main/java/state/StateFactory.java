package state;

import org.json.JSONObject;

import jsonutil.JsonBuilder;

/**
 * Builds a view state of the walk: the same rectangle object as JsonBuilder.createBounds.
 */
public final class StateFactory {
    private StateFactory() {
    }

    /**
     * A fresh object on each call, so each view's state is separate.
     */
    public static JSONObject create(int x, int y, int width, int height) {
        return JsonBuilder.createBounds(x, y, width, height);
    }
}
