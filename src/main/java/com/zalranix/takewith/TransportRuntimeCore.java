/*
 * Bundles the runtime's parts, all final and set once. There are two TimeSource clocks read
 * through currentTimeMillis, one for event time and one for uptime, a scheduler typed only as
 * Object, the uploader and the initializer of upload work.
 */
package com.zalranix.takewith;

/** The transport runtime: clocks, scheduler, uploader and the work initializer. */
public final class TransportRuntimeCore {
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final Object scheduler;
    public final EventUploader uploader;
    public final UploadWorkInitializer initializer;

    public TransportRuntimeCore(TimeSource eventClock, TimeSource uptimeClock, Object scheduler, EventUploader uploader, UploadWorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
