/*
 * Defers one of three pieces of work until call(): kind chooses the work, and the three untyped
 * fields hold its inputs. Each branch casts the fields to the types it needs, so a field of the
 * wrong type fails with ClassCastException.
 */
package com.zalranix.takewith;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchCallable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                CategoryRepository2 repository = (CategoryRepository2) this.first;
                ArrayList cIds = (ArrayList) this.second;
                ArrayList ctIds = (ArrayList) this.third;
                // Kind 0 runs a TaskWorker over both id lists inside one database transaction and
                // returns Unit.
                repository.database.runInTransaction(new TaskWorker(
                        cIds, repository, ctIds, 1));
                return Unit.INSTANCE;
            case 1:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                Callable callable = (Callable) this.second;
                ProxyCallback proxyCallback = (ProxyCallback) this.third;
                // Kind 1 returns the executor's Future for an ActionRunnable wrapping the callable
                // and the callback, without waiting on it.
                return executorHolder.executor.submit(new ActionRunnable(18, callable, proxyCallback));
            default:
                WorkLauncher launcher = (WorkLauncher) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                String workSpecId = (String) this.third;
                WorkDatabase workDatabase = launcher.workDatabase;
                // Other kinds add the spec's tags to the caller's list as a side effect, then
                // return the spec itself.
                arrayList.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(workSpecId));
                return workDatabase.workSpecDao().getWorkSpec(workSpecId);
        }
    }
}
