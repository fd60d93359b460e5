package bottomsheet;

import android.view.View;
import android.view.Window;

import viewsupport.WindowInsetsState;

/**
 * Keeps a bottom sheet's content below the status bar: while the sheet's top is under the top
 * inset, the sheet gets top padding for the covered part.
 */
public final class BottomSheetCallback {
    public final View sheet;
    public final WindowInsetsState insets;
    public Window window;

    public BottomSheetCallback(View sheet, WindowInsetsState insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    // Binds the callback to the window the sheet is shown in and pads the sheet for where it is.
    public void applyToWindow(Window window) {
        this.window = window;
        int insetTop = insets.getSystemWindowInsetTop();
        int top = sheet.getTop();
        // For example, an inset of 60 and a top of 20 give a top padding of 40, so the content
        // starts below the status bar.
        if (top < insetTop) {
            sheet.setPadding(sheet.getPaddingLeft(), insetTop - top, sheet.getPaddingRight(), sheet.getPaddingBottom());
        } else if (top != 0) {
            // Clears the top padding once the sheet is at or below the inset. A top of exactly 0
            // reaches this point only when the inset is 0 or less, and then the padding is left as
            // it is.
            sheet.setPadding(sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }
}
