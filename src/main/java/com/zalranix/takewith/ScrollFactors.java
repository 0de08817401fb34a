/*
 * Static accessors that return the ViewConfiguration's scaled horizontal and vertical scroll
 * factors, in pixels per unit of scroll.
 */
package com.zalranix.takewith;

import android.view.ViewConfiguration;

public abstract class ScrollFactors {
    public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }
}
