/*
 * Stores a kind, a repository and an untyped argument, and run casts the argument by kind before
 * calling into the repository. perform gives callers that cannot throw checked exceptions the same
 * work.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;

/**
 * Repository write run when its Completable is subscribed: kind 1 deletes one task, kind 6 saves
 * one sub-task, kind 7 one done state, each through the repository's own methods.
 */
public final class DeferredAction implements Action {
    public final int kind;
    public final TaskRepository repository;
    public final Object argument;

    public DeferredAction(int kind, TaskRepository repository, Object argument) {
        this.kind = kind;
        this.repository = repository;
        this.argument = argument;
    }

    @Override
    public void run() throws Exception {
        // Any kind other than 1 and 6 falls to the default branch and is treated as a DoneState.
        switch (kind) {
            case 1:
                // The single task id is wrapped in a one-element list for the bulk delete.
                repository.deleteTasks(CollectionsKt.arrayListOf(((Task) argument).getId()));
                return;
            case 6:
                new SubTaskSyncRunnable(1, repository, CollectionsKt.arrayListOf((SubTask) argument)).run();
                return;
            default:
                new DoneStateUpdateTask(repository, (DoneState) argument, 0).run();
                return;
        }
    }

    public void perform() {
        try {
            run();
        } catch (Exception e) {
            // RxJava's propagate rethrows runtime exceptions and errors unchanged and wraps
            // checked ones in a RuntimeException.
            throw Exceptions.propagate(e);
        }
    }
}
