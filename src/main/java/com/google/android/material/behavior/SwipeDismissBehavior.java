package com.google.android.material.behavior;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import ui.SwipeDismissDragCallback;

/**
 * Lets the user swipe a child of a CoordinatorLayout sideways to dismiss it. The drag rules are
 * in SwipeDismissDragCallback; this class feeds the touches to the drag helper.
 */
public class SwipeDismissBehavior extends CoordinatorLayout.Behavior<View> {
    // The drag helper, made on the first touch that lands on the child.
    public ViewDragHelper viewDragHelper;
    // True while the drag callback itself asks the parent not to intercept touches.
    public boolean requestingDisallowInterceptTouchEvent;
    // Swipe direction: 0 toward the end edge, 1 toward the start edge, 2 either way.
    public int swipeDirection = 2;
    // Share of the width a view must be dragged to be dismissed when released without a fling.
    public float dragDismissThreshold = 0.5f;
    // Shares of the width where fading starts and where the view is fully transparent.
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;

    private final SwipeDismissDragCallback dragCallback = new SwipeDismissDragCallback(this);
    private boolean interceptingEvents;

    /**
     * Whether the view may be swiped away; every view may.
     */
    public boolean canSwipeDismissView(View view) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Keeps feeding the helper through a gesture that started on the child, even after the
        // pointer leaves the child's bounds.
        boolean dispatchToHelper = interceptingEvents;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a gesture that starts on the child is followed.
                interceptingEvents = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());
                dispatchToHelper = interceptingEvents;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is cleared only after dispatchToHelper was read, so the helper still
                // receives the event that ends the gesture. The next gesture must again start on
                // the child.
                interceptingEvents = false;
                break;
            default:
                break;
        }
        if (dispatchToHelper) {
            if (viewDragHelper == null) {
                // Created here because this is where the parent is first known; every later touch
                // reuses the same helper.
                viewDragHelper = ViewDragHelper.create(parent, dragCallback);
            }
            // While the callback's own disallow request is in force, this never intercepts,
            // whatever the helper would decide.
            return !requestingDisallowInterceptTouchEvent && viewDragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (viewDragHelper == null) {
            // With no helper, no gesture has ever started on the child, so the event is left to
            // other views.
            return false;
        }
        // Moves are not fed to the helper while the callback's own disallow request runs.
        if (!requestingDisallowInterceptTouchEvent || event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            viewDragHelper.processTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming to this behavior.
        return true;
    }
}
