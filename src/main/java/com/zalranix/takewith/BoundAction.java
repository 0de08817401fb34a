/*
 * Room cleanup action for RxJava. run unregisters argument as an invalidation observer of the
 * database in target, so that table observer stops getting change calls.
 */
package com.zalranix.takewith;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import io.reactivex.functions.Action;

/** Kind 3: removes a table observer from the database's invalidation tracker. */
public final class BoundAction implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BoundAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((RoomDatabase) target).getInvalidationTracker().removeObserver((InvalidationTracker.Observer) argument);
    }
}
