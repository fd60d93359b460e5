/*
 * Dispatches a view click to one of five actions chosen by kind, casting the shared target and
 * data fields to the types that action expects. Kinds 0 to 3 are handled explicitly and every
 * other value falls to the ecosystem-link branch, so a kind paired with the wrong objects surfaces
 * as a ClassCastException only when the view is clicked.
 */
package app.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;
import com.selvenex.mining.Notification_Activity;
import com.selvenex.mining.Splash_Activity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Untyped so that one listener class can serve every kind; whoever constructs it must pair
     * each kind with the matching target and data types.
     */
    public final Object target, data;
    public final int  kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Notification_Activity n_a = (Notification_Activity) target;
                Intent i = (Intent) data;
                // getClass() is called only for its side effect of throwing NullPointerException
                // at once when target is null.
                n_a.getClass();
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the destination forward
                // instead of stacking a new one; finish() then removes the notification screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                n_a.startActivity(i);
                n_a.finish();
                break;
            case 1:
                ProfileFragment pt = (ProfileFragment) target;
                MainActivity a = (MainActivity) data;
                pt.getClass();
                // The positive button passes both the fragment and the activity to
                // LogoutClickListener, and the negative button uses DialogButtonListener with code
                // 4.
                new AlertDialog.Builder(pt.getContext())
                        .setTitle(R.string.Logout)
                        .setMessage(R.string.logout_message)
                        .setPositiveButton(R.string.yes, new LogoutClickListener(pt, a))
                        .setNegativeButton(R.string.no, new DialogButtonListener(4)).show();
                break;
            case 2:
                Splash_Activity s_a = (Splash_Activity) target;
                Dialog d = (AlertDialog) data;
                s_a.getClass();
                d.cancel();
                s_a.finish();
                break;
            case 3:
                Splash_Activity s_at = (Splash_Activity) target;
                SharedPreferences s = (SharedPreferences) data;
                s_at.getClass();
                // When the preference is missing, the empty default leaves the view intent with an
                // empty URI.
                String app_url = s.getString("s_app_url", "");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(app_url));
                s_at.startActivity(intent);
                break;
            default:
                // Any kind outside 0 to 3, for example 4 or -1, lands here and opens the item's
                // url through the adapter's context.
                MultiTypeAdapter w_a = (MultiTypeAdapter) target;
                EcosystemItem it = (EcosystemItem) data;
                w_a.getClass();
                Intent ii = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(it.url));
                w_a.context.startActivity(ii);
        }
    }

    public ActionClickListener(int kind, Object target, Object data) {
        this. kind   = kind;
        this. target = target;
        this. data   = data;
    }
}
