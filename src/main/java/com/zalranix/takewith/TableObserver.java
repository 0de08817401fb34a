/*
 * Bridges Room's invalidation tracker to an RxJava Flowable. Each change to a watched table pushes
 * one signal value, and which tables changed is ignored.
 */
package com.zalranix.takewith;

import androidx.room.InvalidationTracker;
import io.reactivex.FlowableEmitter;
import java.util.Set;

/** Emits RoomObservables.NOTHING on the emitter whenever one of the tables changes. */
public final class TableObserver extends InvalidationTracker.Observer {
    public final FlowableEmitter emitter;
    public final int kind;

    public TableObserver(String[] tableNames, FlowableEmitter emitter, int kind) {
        super(tableNames);
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public final void onInvalidated(Set<String> tables) {
        // Skips the emit once the subscriber has cancelled.
        if (!emitter.isCancelled()) {
            emitter.onNext(RoomObservables.NOTHING);
        }
    }
}
