/*
 * Debug logger for a fixed tag. Messages are written only when the tag is loggable at level 3,
 * which is Log.DEBUG.
 */
package com.zalranix.takewith;

import android.util.Log;

public final class SignInLogger {
    public final String tag;

    public SignInLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, message);
        }
    }
}
