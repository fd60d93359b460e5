package app.home;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog; kind names the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button, given by which, makes no difference; the dialog just closes.
        dialog.dismiss();
    }
}
