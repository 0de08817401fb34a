/*
 * Records a label together with the SystemClock.elapsedRealtime reading taken at construction,
 * which is monotonic time since boot and can be used to measure durations later.
 */
package com.zalranix.takewith;

import android.os.SystemClock;

public final class ElapsedStamp {
    public final String label;
    public final long startedAt;

    public ElapsedStamp(AppMeasurementService appMeasurementService, String str) {
        this.label = str;
        ((DefaultClock) appMeasurementService.getClock()).getClass();
        this.startedAt = SystemClock.elapsedRealtime();
    }
}
