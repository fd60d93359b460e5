/*
 * Runs a horizontal swipe-to-dismiss for one view through ViewDragHelper. Capture records the
 * pointer and the starting left edge; drags are clamped to the allowed direction and fade the view
 * with distance. On release a fling direction or the drag distance decides whether the view
 * settles off-screen to either side or back to its start, and a SettleRunnable keeps the settle
 * animation going. startLeft and activePointerId carry state from capture to release.
 */
package ui;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    /**
     * Holds the swipe direction, thresholds, fade distances and drag helper that every callback
     * reads.
     */
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; clamping, fading and the release target are all measured from it.
     */
    public int startLeft;
    /**
     * -1 means no pointer holds the view.
     */
    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super();
        behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int capturedPointerId = this.activePointerId;
        // A view can be captured when no pointer holds it or the same pointer asks again, so a
        // second finger cannot take over mid-drag.
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && behavior.canSwipeDismissView(view);
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = behavior;
            // The flag is true only while the parent call runs, and is reset right after it.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            // Stops the parent from stealing the touch stream, such as by scrolling, while the
            // drag runs.
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        behavior.getClass();
    }

    @Override
    public final void onViewReleased(View view, float velocityX, float velocityY) {
        boolean shouldDismiss;
        // Cleared first so a later touch can capture the view again.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = behavior;
        if (velocityX != 0f) {
            // A fling dismisses when its direction matches the allowed swipe direction,
            // taking the layout direction into account.
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = swipeDismissBehavior.swipeDirection;
            // Direction 2 allows both sides, so any fling dismisses.
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
                if (isRtl) {
                    shouldDismiss = velocityX < 0f;
                } else {
                    shouldDismiss = velocityX > 0f;
                }
            } else {
                if (swipeDirection != 1) {
                    shouldDismiss = false;
                } else {
                    if (isRtl) {
                        shouldDismiss = velocityX > 0f;
                    } else {
                        shouldDismiss = velocityX < 0f;
                    }
                }
            }
        } else {
            // With no fling, distance decides: width 400 and a threshold of 0.5 need at least 200 px from the
            // start.
            int left = view.getLeft() - this.startLeft;
            int round = Math.round(view.getWidth() * swipeDismissBehavior.dragDismissThreshold);
            shouldDismiss = Math.abs(left) >= round;
        }
        int targetLeft = 0;
        boolean dismissed = false;
        if (shouldDismiss) {
            // A left fling always exits left; otherwise the view exits on the side it is on.
            // Example: startLeft 0, width 400, left 50, no fling gives 400.
            if (!(velocityX < 0f)) {
                int currentLeft = view.getLeft();
                int originalLeft = this.startLeft;
                if (currentLeft >= originalLeft) {
                    targetLeft = originalLeft + width;
                } else {
                    targetLeft = this.startLeft - width;
                }
            } else {
                targetLeft = this.startLeft - width;
            }
            dismissed = true;
        } else {
            // Not dismissed: the view slides back to its start position.
            targetLeft = this.startLeft;
        }
        // settleCapturedViewAt returns true while frames remain, so the runnable carries the
        // animation on and gets the dismissed flag.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(behavior, view, dismissed);
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        int width;
        int max;
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int swipeDirection = behavior.swipeDirection;
        // Direction 0 in left-to-right layout allows startLeft to startLeft + width; for example
        // startLeft 0, width 300 and left -50 clamp to 0.
        if (swipeDirection == 0) {
            if (isRtl) {
                width = this.startLeft - view.getWidth();
                max = this.startLeft;
            } else {
                width = this.startLeft;
                max = this.startLeft + view.getWidth();
            }
        } else if (swipeDirection != 1) {
            // Any direction other than 0 or 1 allows movement up to one width on both sides.
            width = this.startLeft - view.getWidth();
            max = this.startLeft + view.getWidth();
        } else if (isRtl) {
            width = this.startLeft;
            max = this.startLeft + view.getWidth();
        } else {
            width = this.startLeft - view.getWidth();
            max = this.startLeft;
        }
        return Math.min(Math.max(width, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Keeps the current top, so the view never moves vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // A nonzero range lets the helper treat the view as horizontally draggable.
        return view.getWidth();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = behavior;
        float width2 = view.getWidth();
        float fadeStart = swipeDismissBehavior.alphaStartSwipeDistance * width;
        float fadeEnd = swipeDismissBehavior.alphaEndSwipeDistance * width2;
        // Opaque up to fadeStart, transparent from fadeEnd, linear in between: width 400 with
        // distances 0.1 and 0.6 gives 40 and 240, and an offset of 140 yields alpha 0.5.
        float abs = Math.abs(left - this.startLeft);
        if (abs <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (abs >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }
}
