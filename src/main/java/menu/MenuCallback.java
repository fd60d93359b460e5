package menu;

import android.view.MenuItem;

/**
 * Told when an item of a MenuModel is chosen or the items change.
 */
public interface MenuCallback {
    /**
     * Both methods receive the MenuModel the event happened on.
     */
    boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem);

    void onMenuChanged(MenuModel menu);
}
