/*
 * Static wrapper that tells a window whether its decor view should fit inside the system windows.
 */
package com.zalranix.takewith;

import android.view.Window;

public abstract class WindowInsetsHelper {

    public static void setDecorFitsWindows(Window window, boolean decorFitsWindows) {
        window.setDecorFitsSystemWindows(decorFitsWindows);
    }
}
