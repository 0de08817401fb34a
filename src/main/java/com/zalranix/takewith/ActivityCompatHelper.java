/*
 * Activity helpers: one reports whether the activity was launched from a bubble, the other decides
 * whether to show a permission rationale.
 */
package com.zalranix.takewith;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;

public abstract class ActivityCompatHelper {
    public static boolean isLaunchedFromBubble(Activity activity) {
        return activity.isLaunchedFromBubble();
    }

    @SuppressLint("BanUncheckedReflection")
    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        try {
            // Looks up shouldShowRequestPermissionRationale on the app's PackageManager by
            // reflection on every call. If the method is missing or the call fails, it falls back
            // to the Activity's own method.
            return ((Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class).invoke(activity.getApplication().getPackageManager(), permission)).booleanValue();
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
