/*
 * Implementations expose a list's children by index, from 0 to getChildCount minus one, the
 * decoration width on each side of a child, and a scroll driven by a float number of pixels.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * Bounds of a scrolling list's children and the scrolling itself: the parent's end edge, the
 * children with their decorated edges, and stopping, measuring and starting a scroll.
 */
public interface ScrollController {
    int getScrollRange();

    int getChildCount();

    View getChildAt(int index);

    int getLeftDecoration(View child);

    int getRightDecoration(View child);

    void stopScrolling();

    float getScrollOffset();

    boolean scrollBy(float pixels);
}
