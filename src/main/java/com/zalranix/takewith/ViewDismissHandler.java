/*
 * A single yes-or-no check made on a given view.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * Dismisses a view on request; returns true when the view was dismissed.
 */
public interface ViewDismissHandler {
    boolean canDismiss(View view);
}
