/*
 * Compares the calling thread's Looper with the main Looper, so a thread without a Looper gives
 * false.
 */
package com.zalranix.takewith;

import android.os.Looper;

/** Thread checks. */
public abstract class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
