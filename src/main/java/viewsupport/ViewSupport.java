package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers over ViewCompat.
 */
public final class ViewSupport {
    // Per-view data, dropped with the view. The callers only read the map; nothing puts into it.
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewSupport() {
    }

    // Moves the view sideways by offset pixels without a new layout pass.
    public static void offsetHorizontally(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
