/*
 * currentTimeMillis ignores kind and always returns SystemClock.elapsedRealtime. That clock counts
 * since boot, including deep sleep, and is not wall-clock time.
 */
package com.zalranix.takewith;

import android.os.SystemClock;

/**
 * Kind 3: the monotonic clock, counting milliseconds since boot. Kind 6 is handed to
 * UriFileCopier, which keeps nothing of it.
 */
public final class StreamUtils implements TimeSource {
    public final int kind;

    public StreamUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public long currentTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
