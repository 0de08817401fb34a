/*
 * Bundles the application context, a wall clock, a monotonic clock and an int kind as one
 * immutable value for whatever creates a transport backend.
 */
package com.zalranix.takewith;

import android.content.Context;

/** What a transport backend is created with: the app context and its two clocks. */
public final class FirelogHolder {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    /**
     * kind is stored exactly as given; nothing here checks its range.
     */
    public final int kind;

    public FirelogHolder(Context applicationContext, TimeSource wallClock, TimeSource monotonicClock, int kind) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
