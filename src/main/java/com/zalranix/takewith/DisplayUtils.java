/*
 * Gives a constant edge-scroll speed factor of 1.0; the context argument is not consulted.
 */
package com.zalranix.takewith;

import android.content.Context;

/** Display helpers of the task list. */
public final class DisplayUtils {

    /** Edge-scroll speed of a dragged task: the drag manager's default speed. */
    public static float getScrollItemSpeed(Context context) {
        return 1.0F;
    }
}
