package ui;

import android.content.Context;

/**
 * The dialog builder of dialogs.DialogBuilder under this name.
 */
public final class DialogBuilder extends dialogs.DialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
