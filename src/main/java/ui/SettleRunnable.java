package ui;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Moves a released view one animation frame further toward where the drag helper settles it,
 * and posts itself again until the view is there.
 */
public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    // Whether the view settles off screen (dismissed) or back at its start. Nothing further
    // happens when a dismissed view comes to rest: the behavior has no dismiss listener.
    public final boolean dismissed;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismissed) {
        this.behavior = behavior;
        this.view = view;
        this.dismissed = dismissed;
    }

    @Override
    public void run() {
        // A null helper ends the loop at once. When continueSettling returns false, the view has
        // arrived and nothing is posted again.
        if (behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true)) {
            // Posting on the next animation frame keeps the settle in step with drawing.
            view.postOnAnimation(this);
        }
    }
}
