package viewsupport;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets as the insets listeners receive them.
 */
public class WindowInsetsState extends WindowInsetsCompat {
    public WindowInsetsState(WindowInsetsCompat insets) {
        // Adds nothing to WindowInsetsCompat; the type only marks insets given to listeners.
        super(insets);
    }
}
