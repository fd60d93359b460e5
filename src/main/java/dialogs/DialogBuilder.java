/*
 * Collects a title, a message and a button listener into a DialogController through its setters;
 * create then turns them into an AlertDialog whose one button is the positive button labelled
 * R.string.ok.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.scorpian.mining.R;

/**
 * Builds an alert with a title, a message and one button.
 */
public class DialogBuilder {
    public final DialogController params;

    public DialogBuilder(Context context) {
        this.params = new DialogController(context);
    }

    public final void setTitle(int titleId) {
        params.title = params.context.getText(titleId);
    }

    public final void setMessage(int messageId) {
        params.message = params.context.getText(messageId);
    }

    public final void setButtonListener(DialogInterface.OnClickListener listener) {
        params.buttonListener = listener;
    }

    public final AlertDialog create() {
        // Nothing here changes cancelable, so it stays DialogController's true unless set through
        // params directly; an unset title or message goes in as null.
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(R.string.ok, params.buttonListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
