/*
 * Holds the context, the event store, the scheduler config and a kind number given at
 * construction. All of them are final, so one instance keeps one setup.
 */
package com.zalranix.takewith;

import android.content.Context;

/** Schedules the upload job of logged events. */
public final class TransportJobScheduler {
    public final Context context;
    public final TransportEventStore eventStore;
    public final SchedulerConfigData config;
    public final int kind;

    public TransportJobScheduler(Context context, TransportEventStore eventStore, SchedulerConfigData config, int kind) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
        this.kind = kind;
    }
}
