/*
 * Static helper that passes a view and four int bounds on to ViewBoundsSetter.setBounds.
 */
package com.zalranix.takewith;

import android.view.View;

public abstract class ViewLayoutHelper {

    public static void layoutView(View view, int i, int i2, int i3, int i4) {
        ViewBoundsSetter.setBounds(view, i, i2, i3, i4);
    }
}
