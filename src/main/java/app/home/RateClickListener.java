/*
 * On click, shows a rate prompt whose only button passes the fragment, the activity and the email
 * to RateDialogListener. No negative button is set, so no other choice is offered in the dialog.
 */
package app.home;

import android.app.AlertDialog;
import android.view.View;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

public final class RateClickListener implements View.OnClickListener {
    public final ProfileFragment   owner;
    public final MainActivity      activity;
    public final String            email;

    @Override
    public final void onClick(View v) {
        owner.getClass();
        new AlertDialog.Builder(owner.getContext())
                .setTitle(R.string.Rate)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.Rate, new RateDialogListener(owner, activity ,email)).show();
    }

    public RateClickListener(ProfileFragment pt, MainActivity a, String email) {
        this.owner       = pt;
        this.activity    = a;
        this.email       = email;
    }
}
