// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (Firebase common, not served
// here): the shared background, lite and blocking executors, each held by the app's own
// ExecutorHolder.
package com.google.firebase.concurrent;

import com.zalranix.takewith.ExecutorHolder;
import java.util.concurrent.Executors;

public class ExecutorsRegistrar {
    public static final ExecutorHolder a = new ExecutorHolder(Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final ExecutorHolder b = new ExecutorHolder(Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final ExecutorHolder c = new ExecutorHolder(Executors.newScheduledThreadPool(4));
}
