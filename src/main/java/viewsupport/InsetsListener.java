package viewsupport;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * A window-insets listener that can be set on a view with
 * ViewCompat.setOnApplyWindowInsetsListener; it gets the insets as a WindowInsetsState.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener {
    /**
     * The value returned goes back to ViewCompat as the insets result.
     */
    WindowInsetsState onApplyInsets(View view, WindowInsetsState insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each call wraps the insets in a new WindowInsetsState before onApplyInsets sees them.
        return onApplyInsets(view, new WindowInsetsState(insets));
    }
}
