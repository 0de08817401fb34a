package com.zalranix.takewith;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Draws content edge to edge and picks bar colors and icon contrast from each bar's dark flag.
 */
public abstract class SystemBarStyler {
    public void applyStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        KotlinChecks.checkNotNull(statusBarStyle, "statusBarStyle");
        KotlinChecks.checkNotNull(navigationBarStyle, "navigationBarStyle");
        KotlinChecks.checkNotNull(window, "window");
        KotlinChecks.checkNotNull(view, "view");
        // Edge-to-edge layout turns off system window fitting, so content draws behind the bars.
        ToastUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor((statusBarIsDark ? statusBarStyle.darkColor : statusBarStyle.lightColor));
        window.setNavigationBarColor((navigationBarIsDark ? navigationBarStyle.darkColor : navigationBarStyle.lightColor));
        EmptyAdapter insetsController = new EmptyAdapter(view);
        KotlinChecks windowInsetsControllerCompat;
        // From Android 11 (API 30) the platform insets controller is used; older versions take the
        // legacy path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerApi30 controllerApi30 = new InsetsControllerApi30(WindowApi30Helper.getInsetsController(window), insetsController);
            windowInsetsControllerCompat = controllerApi30;
            controllerApi30.window = window;
        } else {
            windowInsetsControllerCompat = new InsetsControllerLegacy(window, insetsController);
        }
        // Light bars request dark icons, so the flag is the inverse of the dark state.
        windowInsetsControllerCompat.setLightStatusBars(!statusBarIsDark);
        windowInsetsControllerCompat.setLightNavigationBars(!navigationBarIsDark);
    }
}
