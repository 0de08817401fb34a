/*
 * When a Play services task fails, this writes the time given at construction into the AtomicLong
 * held in owner.third. The stored value is the time passed in, not the moment the failure
 * happened.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryFailureListener implements OnFailureListener {
    public final ResourceHolder owner;
    public final long failureTime;

    public TelemetryFailureListener(ResourceHolder owner, long failureTime) {
        this.owner = owner;
        this.failureTime = failureTime;
    }

    /** Records the failure time, so telemetry pauses for the next 30 minutes. */
    @Override
    public void onFailure(Exception e) {
        ((AtomicLong) owner.third).set(failureTime);
    }
}
