package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import bottomsheet.BottomSheetCallback;

/**
 * Behavior of a bottom sheet in a CoordinatorLayout; callbacks holds the callbacks registered on it.
 */
public class BottomSheetBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * This is an ArrayList, so it keeps insertion order and can hold the same callback twice.
     */
    public final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
}
