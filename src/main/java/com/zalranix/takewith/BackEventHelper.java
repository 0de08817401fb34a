/*
 * Static pass-through accessors that read an android.window.BackEvent's swipe edge, progress and
 * touch coordinates, returning each value unchanged so callers reach the event through one class.
 */
package com.zalranix.takewith;

import android.window.BackEvent;

public abstract class BackEventHelper {
    public static int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public static float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public static float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public static float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
