/*
 * Because the flag is atomic, the worker's thread sees the set at once; running this more than
 * once leaves the flag true.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicBoolean;

/** Cancellation listener: marks the work as cancelled so the worker does not run it. */
public final class CancellationFlagListener implements Runnable {
    public final AtomicBoolean flag;
    public final int kind;

    public CancellationFlagListener(AtomicBoolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
