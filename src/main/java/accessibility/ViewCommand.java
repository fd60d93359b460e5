package accessibility;

import android.view.View;

/**
 * An accessibility action run on a view; true when it was carried out.
 */
public interface ViewCommand {
    /**
     * The result alone tells the caller whether this view took the action.
     */
    boolean perform(View view);
}
