/*
 * Builds one of two objects from four providers, chosen by kind: 0 gives an AlarmScheduler and any
 * other value a FileSource. Every get call asks each provider again and returns a new instance, so
 * callers that need one shared object must cache it. The module argument is not kept.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.WorkManager;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the app graph built from four providers: kind 0 AlarmScheduler, kind 1 FileSource. */
public final class StoreFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;

    public StoreFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new AlarmScheduler((Context) first.get(), (RemindUtils) second.get(), (SyncPreferences) third.get(), (WorkManager) fourth.get());
        }
        // FileSource receives only the database's query executor, not the database itself.
        return new FileSource((FileDao) first.get(), (TaskDao) second.get(), (ChangeActionDao) third.get(), ((AppDatabase) fourth.get()).getQueryExecutor());
    }
}
