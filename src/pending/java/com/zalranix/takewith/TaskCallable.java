/*
 * Callable that applies one task change inside a single database transaction of the repository and
 * then returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class TaskCallable implements Callable {
    /**
     * Kind 0 builds the TaskChangeRunnable with the task first, and any other value builds it with
     * the repository first; the two argument orders call different constructors.
     */
    public final int kind;
    public final TaskRepository repository;
    public final Task task;

    public TaskCallable(TaskRepository repository, Task task, int i) {
        this.kind = i;
        this.repository = repository;
        this.task = task;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                TaskRepository repository = this.repository;
                repository.database.runInTransaction(new TaskChangeRunnable(this.task, repository));
                break;
            }
            default: {
                TaskRepository repository = this.repository;
                repository.database.runInTransaction(new TaskChangeRunnable(repository, this.task));
                break;
            }
        }
        // Returning Unit gives callers a non-null result.
        return Unit.INSTANCE;
    }
}
