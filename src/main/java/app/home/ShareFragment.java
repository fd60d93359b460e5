/*
 * Shows the user's referral code with a share button. onCreateView inflates the layout and looks
 * up its two required views, then wraps them in a ShareBinding. It takes the code from the hosting
 * MainActivity and the referral message from "AppSettings" preferences, then attaches a
 * NewsShareClickListener to the button. If either view is absent, it throws instead of returning a
 * view.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import base.BaseFragment;

import com.scorpian.mining.R;
import com.selvenex.mining.MainActivity;

import ui.ShareBinding;
import util.ViewFinder;

public class ShareFragment extends BaseFragment {

    public ShareBinding binding;
    public String referralCode;
    public String referralMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // binds the layout's views; the id kept here names the one that is missing
        int missingId = R.id.referral_code;
        TextView referralCodeView = (TextView) ViewFinder.findChildViewById(view, R.id.referral_code);
        if (referralCodeView != null) {
            // missingId is moved forward before each lookup, so the exception below names the
            // first view that was not found.
            missingId = R.id.share_btn;
            AppCompatButton shareButton = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.share_btn);
            if (shareButton != null) {
                binding = new ShareBinding((LinearLayout) view, referralCodeView, shareButton, 25, 0);
                // The cast assumes the host is MainActivity; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) getActivity();
                referralCode = activity.referralCode;
                ((TextView) binding.referralCode).setText(referralCode);
                SharedPreferences prefs = activity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                // The message defaults to an empty string when none is stored.
                referralMessage = prefs.getString("s_referral_message", "");
                ((AppCompatButton) binding.shareBtn).setOnClickListener(new NewsShareClickListener(this, 12));
                return (LinearLayout) binding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName gives the full package:id/name form, which is put in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
