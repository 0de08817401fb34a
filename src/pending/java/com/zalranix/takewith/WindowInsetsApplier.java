/*
 * Records incoming window insets on an InsetsAwareView, casting the view without a check. A
 * positive top system inset turns on the status bar background, and drawing is switched off only
 * when there is no top inset and no background. Layout is then requested, and the insets are
 * returned with their system window part consumed.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        boolean insetTop;
        InsetsAwareView frameLayout = (InsetsAwareView) view;
        if (insets.getSystemWindowInsetTop() > 0) {
            insetTop = true;
        } else {
            insetTop = false;
        }
        frameLayout.lastInsets = insets;
        frameLayout.drawStatusBarBackground = insetTop;
        boolean willNotDraw = false;
        if (!insetTop && frameLayout.getBackground() == null) {
            willNotDraw = true;
        }
        frameLayout.setWillNotDraw(willNotDraw);
        frameLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
