/*
 * Static pass-throughs to ViewGroup for a child's drawing order and for layout suppression.
 */
package com.zalranix.takewith;

import android.view.ViewGroup;

public abstract class ViewGroupHelper {
    public static int getDrawingOrder(ViewGroup viewGroup, int i) {
        return viewGroup.getChildDrawingOrder(i);
    }

    /**
     * Passing true holds back layout passes until the method is called again with false.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        viewGroup.suppressLayout(z);
    }
}
