/*
 * Supplies TimeSource readings measured from device boot rather than from the wall clock.
 */
package com.zalranix.takewith;

import android.os.SystemClock;

/** Monotonic clock of logged events: time since boot. */
public final class UptimeClock implements TimeSource {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }

    @Override
    public long currentTimeMillis() {
        // elapsedRealtime keeps counting through deep sleep and never jumps when the clock is set,
        // so the difference between two readings stays valid.
        return SystemClock.elapsedRealtime();
    }
}
