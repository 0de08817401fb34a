/*
 * Hands the copy to a TaskWorker run inside the repository's Room transaction; the worker puts its
 * output in a ValueHolder, which call reads after the transaction ends.
 */
package com.zalranix.takewith;

import java.util.concurrent.Callable;

/**
 * Work on one task of the repository, run off the main thread. Kind 5 duplicates the task with its
 * sub-tasks, rules, reminders and places (TaskWorker kind 12) in one transaction and returns the
 * copy's id.
 */
public final class RepositoryCallable implements Callable {
    public final int kind;
    public final TaskRepository repository;
    public final String taskId;

    public RepositoryCallable(int kind, TaskRepository repository, String taskId) {
        this.kind = kind;
        this.repository = repository;
        this.taskId = taskId;
    }

    @Override
    public final Object call() {
        ValueHolder result = new ValueHolder();
        TaskRepository repository = this.repository;
        repository.database.runInTransaction((Runnable) new TaskWorker(repository, this.taskId, result, 12));
        // Null if the worker set nothing; a worker exception rolls back the transaction and
        // propagates from call.
        return result.value;
    }
}
