/*
 * Writes app log lines to the Android log under one fixed tag, appending a throwable's stack trace
 * to the message after a newline.
 */
package com.zalranix.takewith;

import android.util.Log;

/** The logger App installs into Logger: writes each line to the Android log. */
public final class ActivityListener {
    public static final String TAG = "takewith";

    public final void log(int priority, String message, Throwable throwable) {
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, message);
    }
}
