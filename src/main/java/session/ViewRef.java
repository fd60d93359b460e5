package session;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A tracked session's view, held weakly so the session does not keep a closed screen alive.
 */
public final class ViewRef {
    /**
     * get() returns null once the view has been collected, so callers must check.
     */
    public final WeakReference<View> viewReference;

    public ViewRef(View view) {
        this.viewReference = new WeakReference<>(view);
    }
}
