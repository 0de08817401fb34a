/*
 * Static wrappers around View's window-insets calls, which dispatch insets through the hierarchy,
 * apply them to a single view, or request a fresh insets pass.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {

    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    /**
     * Unlike dispatchInsets, this runs only the view's own handler, skipping its children and any
     * insets listener set on it.
     */
    public static WindowInsets applyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}
