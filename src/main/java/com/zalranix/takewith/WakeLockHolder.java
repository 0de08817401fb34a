/*
 * Holds one process-wide partial wake lock, which initWakeLock creates on first use.
 * completeWakefulIntent releases it for each intent that carries the wakeful flag. The lock is
 * reference counted, so every acquire needs its own release.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/** The wake lock held while a messaging intent is delivered. */
public final class WakeLockHolder {
    public static final Object LOCK = new Object();
    public static final long wakeLockTimeout = 60000L;
    public static PowerManager.WakeLock wakeLock;

    public static void initWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:com.google.firebase.iid.WakeLockHolder");
            wakeLock.setReferenceCounted(true);
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        synchronized (LOCK) {
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                // The flag is cleared before the release, so completing the same intent a second
                // time releases nothing and the count cannot drop below the number of acquires.
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }
}
