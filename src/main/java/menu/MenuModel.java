package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The items of a navigation bar.
 */
public final class MenuModel extends MenuBuilder {
    /**
     * Starts empty; NavHost fills it through MenuInflater.inflate.
     */
    public MenuModel(Context context) {
        super(context);
    }
}
