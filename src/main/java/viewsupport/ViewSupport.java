package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers over ViewCompat.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    // Moves the view sideways by offset pixels without a new layout pass.
    public static void offsetHorizontally(View view, int offset) {
        // A negative offset moves the view left. The next layout pass puts the view back.
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
