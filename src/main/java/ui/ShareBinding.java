package ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Views of fragment_share. The two numbers the fragment passes are not used.
 */
public final class ShareBinding {
    public final LinearLayout root;
    public final TextView referralCode;
    public final AppCompatButton shareBtn;

    /**
     * unusedA and unusedB are not stored, so any values may be passed.
     */
    public ShareBinding(LinearLayout root, TextView referralCode, AppCompatButton shareBtn, int unusedA, int unusedB) {
        this.root = root;
        this.referralCode = referralCode;
        this.shareBtn = shareBtn;
    }
}
