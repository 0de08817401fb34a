/*
 * Immutable pair of a thread priority and a StrictMode thread policy, both set once in the
 * constructor and read through public final fields.
 */
package com.zalranix.takewith;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int threadPriority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int threadPriority, StrictMode.ThreadPolicy threadPolicy) {
        this.threadPriority = threadPriority;
        this.threadPolicy = threadPolicy;
    }
}
