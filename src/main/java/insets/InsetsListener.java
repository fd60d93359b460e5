package insets;

import android.view.View;

import padding.ViewPadding;
import viewcompat.InsetsWrapper;

/**
 * Told of window insets together with the padding that the view should get them added to.
 */
public interface InsetsListener {
    /**
     * ViewPadding's fields are public and not final, so whoever holds the padding can change it.
     */
    InsetsWrapper onApplyInsets(View view, InsetsWrapper insets, ViewPadding padding);
}
