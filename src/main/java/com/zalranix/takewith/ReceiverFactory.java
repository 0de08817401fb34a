/*
 * Builds a new object on every get, pulling all six providers in order and casting each value to
 * the constructor's parameter type. It keeps no instance, so any caching is up to a wrapper.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the app graph built from six providers: kind 0 ServiceBundle, kind 1 CategoryRepository. */
public final class ReceiverFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;
    public final ObjectProvider fifth;
    public final ObjectProvider sixth;

    public ReceiverFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, ObjectProvider fifth, ObjectProvider sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public Object get() {
        // Only 0 picks ServiceBundle; every other kind builds a CategoryRepository.
        if (kind == 0) {
            // A provider whose value has a different type makes the cast throw ClassCastException.
            return new ServiceBundle((Context) first.get(), (SyncPreferences) second.get(), (ApiService) third.get(), (AppRepository) fourth.get(), (AuthSessionManager) fifth.get(), (NotificationUtils) sixth.get());
        }
        return new CategoryRepository((TaskDao) first.get(), (CategoryDao) second.get(), (DoneStateDao) third.get(), (AppDatabase) fourth.get(), (CalendarTaskLoader) fifth.get(), (TaskLoader) sixth.get());
    }
}
