package bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.MultiDelegate;

/**
 * A screen that shows its content in a bottom sheet; a MultiDelegate keeps the sheet's insets
 * callback up to date with the window insets.
 */
public class BottomSheetActivity extends Activity {
    public FrameLayout container;
    public BottomSheetBehavior sheetBehavior;
    // The callback made for the latest insets; null until insets first arrive.
    public BottomSheetCallback insetsCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoordinatorLayout root = new CoordinatorLayout(this);
        container = new FrameLayout(this);
        sheetBehavior = new BottomSheetBehavior();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // The behavior acts only through the layout params of a direct CoordinatorLayout child,
        // which is why the container is added with these params.
        params.setBehavior(sheetBehavior);
        root.addView(container, params);
        setContentView(root);
        // Insets are listened for on the container; MultiDelegate replaces insetsCallback whenever
        // new insets arrive.
        ViewCompat.setOnApplyWindowInsetsListener(container, new MultiDelegate(this, 0));
    }
}
