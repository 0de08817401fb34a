/*
 * Static helper that forwards to PopupWindow.getMaxAvailableHeight with the anchor, vertical
 * offset and ignore-bottom-decorations flag.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowApi24 {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
