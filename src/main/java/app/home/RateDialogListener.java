/*
 * Handles a click in the rate dialog. It opens the app's store page with an ACTION_VIEW intent.
 * Then, only when the profile's rateUsEnabled flag is set, it queues a rate request carrying the
 * user's email. The reply goes to a ResponseHandler built with the fragment, activity, intent and
 * mode 6, and failures go to ErrorCallback mode 14.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selvenex.mining.MainActivity;

import errors.ErrorCallback;
import network.ApiQueue;

public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;
    public final MainActivity activity;
    public final String email;

    @Override
    public final void onClick(DialogInterface di, int i) {
        MainActivity activity = this.activity;
        String email = this.email;
        ProfileFragment owner = fragment;
        owner.getClass();
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.coinapp"));
        // The store page opens before any request is queued, so it opens even when rate rewards
        // are off.
        owner.startActivity(intent);
        if (owner.rateUsEnabled) {
            ApiQueue.get(activity.getBaseContext())
                    .add(new ApiRequest(owner, "https://api.coinapp.example/apis/v1/rate.php", new handlers.ResponseHandler(owner, activity, intent, 6), new ErrorCallback(14),
                    email, 4));
        }
    }

    public RateDialogListener(ProfileFragment fragment, MainActivity activity, String email) {
        this.fragment = fragment;
        this.activity = activity;
        this.email = email;
    }
}
