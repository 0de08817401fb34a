/*
 * A HandlerThread named by the caller. Only the name reaches the superclass, so the stored group
 * is not given to the thread.
 */
package com.zalranix.takewith;

import android.os.HandlerThread;

/** Thread on which dynamic modules are loaded ("GmsDynamite"). */
public final class DynamiteLoaderThread extends HandlerThread {
    public final ThreadGroup group;

    public DynamiteLoaderThread(ThreadGroup group, String name) {
        super(name);
        this.group = group;
    }
}
