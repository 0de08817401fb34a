/*
 * Both public checks share one private test and differ only in their message text. Neither throws
 * nor blocks, so a call made on the main thread carries on running after it is logged.
 */
package com.zalranix.takewith;

import android.os.Looper;
import android.util.Log;

/**
 * Thread checks of the crash reporter's workers: a call from the wrong thread is only logged.
 */
public final class CrashlyticsWorkers {
    /** Logs when called on the main thread, where file work must not run. */
    public static void checkBackgroundThread() {
        checkNotMainThread("Must be called on a background thread, was called on ");
    }

    /** Logs when called on the main thread, where blocking work must not run. */
    public static void checkBlockingThread() {
        checkNotMainThread("Must be called on a blocking thread, was called on ");
    }

    private static void checkNotMainThread(String message) {
        // The main thread is found through the main Looper, and the message is built only when
        // logging for the tag is enabled at the level checked.
        if (Looper.getMainLooper().getThread() == Thread.currentThread() && Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message + Thread.currentThread().getName() + ".", null);
        }
    }
}
