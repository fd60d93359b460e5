package base;

import androidx.fragment.app.DialogFragment;

/**
 * A fragment shown as a dialog.
 */
public class BaseFragment extends DialogFragment {
}
