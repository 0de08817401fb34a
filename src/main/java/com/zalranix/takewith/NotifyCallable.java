/*
 * Callable that runs a SubTaskSyncRunnable over the given items inside one database transaction of
 * the owning TaskRepository, then returns Unit.
 */
package com.zalranix.takewith;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class NotifyCallable implements Callable {
    public final int mode;
    public final TaskRepository owner;
    public final List items;

    public NotifyCallable(int i, TaskRepository taskRepository, List list) {
        this.mode = i;
        this.owner = taskRepository;
        this.items = list;
    }

    @Override
    public final Object call() {
        // Mode 0 maps to runnable mode 1 and every other mode to runnable mode 0, so the two
        // numberings are swapped.
        switch (this.mode) {
            case 0:
                this.owner.database.runInTransaction(new SubTaskSyncRunnable(1, this.owner, this.items));
                return Unit.INSTANCE;
            default:
                this.owner.database.runInTransaction(new SubTaskSyncRunnable(0, this.owner, this.items));
                return Unit.INSTANCE;
        }
    }
}
