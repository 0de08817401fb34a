/*
 * Computes a retry deadline with exponential backoff: the remote-config base delay doubles once
 * per attempt after the first, is capped at the configured maximum and is added to the current
 * time.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.internal.Preconditions;

public final class BackoffTimer {
    public int attempt;
    public final AppMeasurementService config;
    public long deadlineMillis;

    public BackoffTimer(AppMeasurementService appMeasurementService) {
        this.config = appMeasurementService;
        // attempt starts at 1, so the first deadline is one base delay from now.
        this.attempt = 1;
        this.deadlineMillis = computeDeadline();
    }

    public final long computeDeadline() {
        AppMeasurementService appMeasurementService = this.config;
        Preconditions.checkNotNull(appMeasurementService);
        long longValue = (Long) RemoteConfigKeys.BASE_DELAY.get(null);
        long longValue2 = (Long) RemoteConfigKeys.MAX_DELAY.get(null);
        int i = this.attempt;
        // E.g. base 1000, max 5000, attempt 4: 1000 becomes 2000, 4000, then 8000, and min returns
        // 5000; the loop also stops doubling once the cap is reached.
        for (int i2 = 1; i2 < i && longValue < longValue2; i2++) {
            longValue += longValue;
        }
        ((NavRoute) appMeasurementService.getRoute()).getClass();
        return Math.min(longValue, longValue2) + System.currentTimeMillis();
    }
}
