/*
 * Process-wide singleton that answers whether the app holds the WAKE_LOCK permission.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.pm.PackageManager;

/** Starts messaging services; knows whether the app may hold wake locks. */
public final class ServiceStarter {
    private static final ServiceStarter instance = new ServiceStarter();
    private Boolean hasWakeLockPermission;

    public static ServiceStarter getInstance() {
        return instance;
    }

    public synchronized boolean hasWakeLockPermission(Context context) {
        // Checked only on the first call, then reused for the life of the process; synchronized so
        // racing first calls check once.
        if (hasWakeLockPermission == null) {
            hasWakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        return hasWakeLockPermission;
    }
}
