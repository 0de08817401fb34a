/*
 * Per-session state for custom keys. It holds an atomic marked reference to the key store, an
 * atomic slot for the scheduled write, the writer holder and whether the keys are internal.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Custom keys waiting to be written for one session (DismissRunnable kind 24). pendingEntries holds
 * the KeyValueStore, marked while it has changes not yet written; pendingTask holds the scheduled
 * write, null when none is scheduled.
 */
public class MetadataSync {
    public final Object pendingTask = new AtomicReference();
    public final Object pendingEntries;
    public final Object writerHolder;
    public final boolean isInternal;

    public MetadataSync(KeyValueStore store, WriterHolder writerHolder, boolean isInternal) {
        // Starts unmarked, because a fresh store has nothing waiting to be written.
        this.pendingEntries = new AtomicMarkableReference(store, false);
        this.writerHolder = writerHolder;
        this.isInternal = isInternal;
    }
}
