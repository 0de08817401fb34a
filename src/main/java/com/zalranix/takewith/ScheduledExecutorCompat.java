/*
 * Resolves ScheduledThreadPoolExecutor's setRemoveOnCancelPolicy(boolean) once, during class
 * initialization, so callers can invoke it reflectively after checking the field.
 */
package com.zalranix.takewith;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorCompat {

    // Looked up reflectively; null when the method is not available.
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            Class[] parameterTypes = {Boolean.TYPE};
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
        } catch (Throwable ignored) {
        }
        setRemoveOnCancelPolicyMethod = method;
    }
}
