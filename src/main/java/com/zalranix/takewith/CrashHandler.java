/*
 * One flag, false at first; being an AtomicBoolean, a single thread at a time can claim it through
 * compareAndSet.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicBoolean;

/** Uncaught exception handler state of crash reporting. */
public final class CrashHandler {
    public final AtomicBoolean isHandlingException = new AtomicBoolean(false);
}
