/*
 * Writes to the "Volley" log tag and prefixes each message with the thread id and the calling
 * class and method. Verbose output depends on a loggability check made once at class load, while
 * debug and error output are always written.
 */
package com.zalranix.takewith;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLog {

    public static final boolean DEBUG_ENABLED = Log.isLoggable("Volley", Log.VERBOSE);
    public static final String CLASS_NAME = VolleyLog.class.getName();

    /**
     * Formats with Locale.US so numbers do not follow the device locale, then labels the message
     * with the first stack frame, from index 2 on, whose class is not this one.
     */
    public static String buildLogMessage(String message, Object... args) {
        message = String.format(Locale.US, message, args);

        final StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";

        // find the first frame outside this class
        for (int i = 2; i < trace.length; i++) {
            if (trace[i].getClassName().equals(CLASS_NAME)) {
                continue;
            }

            String callingClass = trace[i].getClassName();
            // Strips the package and outer-class parts: com.a.Foo$Bar with method run becomes
            // Bar.run, which gives "[12] Bar.run: text" on thread 12.
            callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
            callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
            caller = callingClass + "." + trace[i].getMethodName();
            break;
        }

        return String.format(
                Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, message);
    }

    public static void v(String format, Object... args) {
        if (DEBUG_ENABLED) {
            Log.v("Volley", buildLogMessage(format, args));
        }
    }

    public static void d(String format, Object... args) {
        Log.d("Volley", buildLogMessage(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e("Volley", buildLogMessage(format, args));
    }
}
