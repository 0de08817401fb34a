/*
 * Sets all four edges of a view from a Rect in a single call.
 */
package com.zalranix.takewith;

import android.graphics.Rect;
import android.view.View;

/** Places a view at given bounds without a layout pass. */
public final class ViewBoundsHelper {
    public static void setLeftTopRightBottom(Rect bounds, View view) {
        // The values are in the parent's coordinates; a later layout of the parent can move the
        // view again.
        view.setLeftTopRightBottom(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
