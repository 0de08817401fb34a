/*
 * Window strategy that sets layoutInDisplayCutoutMode on the window's attributes to 3, the
 * platform's LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS value.
 */
package com.zalranix.takewith;

import android.view.Window;
import android.view.WindowManager;

public final class CutoutWindowConfigurator extends WindowStrategy {

    @Override
    public void configureWindow(Window window) {
        Intrinsics.f(window, "window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = 3;
    }

}
