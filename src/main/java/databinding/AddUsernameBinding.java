/*
 * Gathers the views of activity_add_username: inflate creates the layout, and the constructor
 * looks each view up by id beneath that root once, so the fields stay fixed for the binding's
 * life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scorpian.mining.R;

/**
 * Views of activity_add_username.
 */
public final class AddUsernameBinding {
    public final View root;
    public final LinearLayout formLayout;
    public final EditText nameInput;
    public final EditText usernameInput;
    public final EditText referralInput;
    public final Button submitButton;
    public final ProgressBar progressBar;

    /**
     * findViewById returns null for an id missing under root, so a field is null if the layout
     * lacks that view.
     */
    public AddUsernameBinding(View root) {
        this.root = root;
        this.formLayout = root.findViewById(R.id.form_layout);
        this.nameInput = root.findViewById(R.id.name_input);
        this.usernameInput = root.findViewById(R.id.username_input);
        this.referralInput = root.findViewById(R.id.referral_input);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    public static AddUsernameBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must put it on screen itself.
        return new AddUsernameBinding(inflater.inflate(R.layout.activity_add_username, null, false));
    }
}
