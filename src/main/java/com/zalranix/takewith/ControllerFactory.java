package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the app graph built from eight providers: kind 0 CategoryRepository2, kind 1 WidgetRepository. */
public final class ControllerFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;
    public final ObjectProvider fifth;
    public final ObjectProvider databaseProvider;
    public final ObjectProvider syncUtilsProvider;
    public final ObjectProvider timeProviderProvider;

    public ControllerFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, ObjectProvider fifth, ObjectProvider databaseProvider, ObjectProvider syncUtilsProvider, ObjectProvider timeProviderProvider, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.databaseProvider = databaseProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new CategoryRepository2((CategoryDao) first.get(), (CategoryUserDao) second.get(), (CategoryOrderDao) third.get(), (ChangeRepository) fourth.get(), (TaskRepository) fifth.get(), (AppDatabase) databaseProvider.get(), (SyncUtils) syncUtilsProvider.get(), (TimeProvider) timeProviderProvider.get());
        }
        return new WidgetRepository((WidgetDao) first.get(), (CategoryDao) second.get(), (CategoryRepository) third.get(), (TodayTaskRepository) fourth.get(), (SyncPreferences) fifth.get(), (AppDatabase) databaseProvider.get(), (SyncUtils) syncUtilsProvider.get(), (TimeProvider) timeProviderProvider.get());
    }
}
