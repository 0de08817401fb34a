/*
 * Builds a new TaskRepository on every get call, asking each of the seventeen providers for its
 * object at that moment. Positions are fixed, from the Context at index 0 to the TimeProvider at
 * index 16. A shorter array throws ArrayIndexOutOfBoundsException, and a provider returning the
 * wrong type throws ClassCastException.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the TaskRepository; the seventeen providers come in the order of its constructor. */
public final class TaskRepositoryFactory implements ObjectProvider {
    public final ObjectProvider[] providers;

    public TaskRepositoryFactory(Object module, ObjectProvider... providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        ObjectProvider[] p = providers;
        return new TaskRepository((Context) p[0].get(), (TaskDao) p[1].get(), (SubTaskDao) p[2].get(), (DatabaseDaoHolder) p[3].get(), (DatabaseHolder) p[4].get(), (TaskLoader) p[5].get(), (RecurrenceRuleRepository) p[6].get(), (ReminderRepository) p[7].get(), (FileSource) p[8].get(), (SingletonHolder) p[9].get(), (TaskThingRepository) p[10].get(), (ChangeRepository) p[11].get(), (AlarmScheduler) p[12].get(), (SyncPreferences) p[13].get(), (AppDatabase) p[14].get(), (SyncUtils) p[15].get(), (TimeProvider) p[16].get());
    }
}
