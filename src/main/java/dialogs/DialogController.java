/*
 * Mutable state shared with DialogBuilder: its setters fill these fields and its create reads
 * them.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a DialogBuilder has been given so far.
 */
public final class DialogController {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public DialogInterface.OnClickListener buttonListener;
    /**
     * True by default, so the back key cancels the dialog.
     */
    public boolean cancelable = true;

    public DialogController(Context context) {
        this.context = context;
    }
}
