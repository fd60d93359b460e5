/*
 * Builds a horizontal row of equally wide buttons from a menu resource, one per inflated item, and
 * sends each click to the delegate along with the menu and the clicked item.
 */
package navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import menu.MenuModel;
import ui.MultiDelegate;

/**
 * Bottom navigation bar: one button per menu item; a click hands the item to the menu callback,
 * which tells the listener's screen.
 */
public class NavHost extends LinearLayout {
    public static final int defaultStyle = 0;
    public final MenuModel menu;
    public final MultiDelegate callback;
    public ActivityCallback listener;

    public NavHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.menu = new MenuModel(context);
        // The delegate gets this bar and style 0.
        this.callback = new MultiDelegate(this, defaultStyle);
    }

    public final void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            // Giving the button its item's id lets findViewById with a menu item id return that
            // item's button.
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            // The lambda captures this iteration's item, so each button reports its own item.
            button.setOnClickListener(v -> callback.onMenuItemSelected(menu, item));
            // A width of 0 with weight 1 splits the row equally; four items each get a quarter of
            // the width.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
