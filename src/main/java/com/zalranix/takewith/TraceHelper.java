/*
 * traceMethod is resolved once, at class load. Any failure to find it, not only a missing method,
 * leaves it null, so callers must check for null before invoking.
 */
package com.zalranix.takewith;

import android.os.Trace;
import java.lang.reflect.Method;

/**
 * Trace.isTagEnabled, looked up once by reflection (it is hidden before API 29); null when it
 * cannot be had.
 */
public final class TraceHelper {
    public static final Method traceMethod = findTraceMethod();

    private TraceHelper() {
    }

    private static Method findTraceMethod() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
