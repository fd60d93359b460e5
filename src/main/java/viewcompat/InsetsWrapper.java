package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets with short getters for the system window edges.
 */
public class InsetsWrapper extends WindowInsetsCompat {
    public InsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
    }

    /**
     * Left and right here are absolute edges, unlike ViewPadding's start and end.
     */
    public int getLeftInset() {
        return getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return getSystemWindowInsetRight();
    }

    public int getBottomInset() {
        return getSystemWindowInsetBottom();
    }
}
