/*
 * Holds the four captcha_dialog views besides the root, each looked up by id once in the
 * constructor; inflate creates the layout first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scorpian.mining.R;

/**
 * Views of captcha_dialog.
 */
public final class CaptchaBinding {
    public final View root;
    public final TextView question;
    public final EditText captchaInput;
    public final Button submitButton;
    public final ProgressBar progressBar;

    public CaptchaBinding(View root) {
        this.root = root;
        this.question = root.findViewById(R.id.captcha_question);
        this.captchaInput = root.findViewById(R.id.captcha_input);
        this.submitButton = root.findViewById(R.id.captcha_submit);
        this.progressBar = root.findViewById(R.id.captcha_progress);
    }

    public static CaptchaBinding inflate(LayoutInflater inflater) {
        // The root is created without a parent and is left for the caller to set as the dialog's
        // view.
        return new CaptchaBinding(inflater.inflate(R.layout.captcha_dialog, null, false));
    }
}
