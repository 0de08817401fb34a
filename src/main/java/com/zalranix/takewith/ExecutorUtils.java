/*
 * Returns the context's main-thread Executor through Context.getMainExecutor, which needs Android
 * API level 28 or newer.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class ExecutorUtils {
    public static Executor mainExecutor(Context context) {
        Executor executorMainExecutor;
        executorMainExecutor = context.getMainExecutor();
        return executorMainExecutor;
    }
}
