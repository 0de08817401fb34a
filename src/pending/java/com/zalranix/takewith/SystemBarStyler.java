/*
 * Makes a window draw edge to edge and styles its status and navigation bars, picking each bar's
 * dark or light color from its BarStyle and setting the icon appearance to match.
 */
package com.zalranix.takewith;

import androidx.core.view.WindowCompat;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public abstract class SystemBarStyler {
    public void applyStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        Intrinsics.checkNotNullMessage(statusBarStyle, "statusBarStyle");
        Intrinsics.checkNotNullMessage(navigationBarStyle, "navigationBarStyle");
        Intrinsics.checkNotNullMessage(window, "window");
        Intrinsics.checkNotNullMessage(view, "view");
        // Lets content lay out behind the system bars, so the views then have to handle insets
        // themselves for their content to stay clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // A dark status bar takes the style's darkColor and a light one takes lightColor, and the
        // navigation bar follows the same rule on the next line.
        window.setStatusBarColor((statusBarIsDark ? statusBarStyle.darkColor : statusBarStyle.lightColor));
        window.setNavigationBarColor((navigationBarIsDark ? navigationBarStyle.darkColor : navigationBarStyle.lightColor));
        // The controller needs both the window and a view in that window to change how the bar
        // icons look.
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, view);
        // A light appearance means dark icons, which are chosen only when the bar is not dark so
        // that they stay readable against the light color.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(!statusBarIsDark);
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
