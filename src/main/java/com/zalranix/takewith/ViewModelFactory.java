/*
 * Builds one object of the app graph per get call, chosen by kind, and feeds the constructor the
 * single value of the wrapped provider. Nothing is cached, so every get call builds a new
 * instance.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.room.Room;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Provider of the app graph built from one other provider; kind picks what it builds:
 * 0 the AppDatabase, 1 CategoryDao, 2 DatabaseHolder, 3 LocalTables, 4 TableDaos, 5 SyncDao,
 * 6 LocalStore, 7 ThingDao, 8 WidgetDao, 9 UserStore, 10 FileStore, 11 ReminderRepository,
 * 12 TimeProvider, 13 VibratorHelper.
 */
public final class ViewModelFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider provider;

    public ViewModelFactory(Object module, ObjectProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The wrapped provider must yield the type that the kind casts to, or the cast throws
        // ClassCastException: a Context for 0, 9, 10, 12 and 13, an AppDatabase_Impl for 1 to 8,
        // and a ReminderDao for 11.
        switch (kind) {
            case 0:
                // Each call builds a new Room database on the file takewith.db; nothing here
                // reuses an earlier one.
                return Room.databaseBuilder((Context) provider.get(), AppDatabase.class, "takewith.db").build();
            case 1:
                return new CategoryDao((AppDatabase_Impl) provider.get());
            case 2:
                return new DatabaseHolder((AppDatabase_Impl) provider.get());
            case 3:
                return new LocalTables((AppDatabase_Impl) provider.get());
            case 4:
                return new TableDaos((AppDatabase_Impl) provider.get());
            case 5:
                return new SyncDao((AppDatabase_Impl) provider.get());
            case 6:
                return new LocalStore((AppDatabase_Impl) provider.get());
            case 7:
                return new ThingDao((AppDatabase_Impl) provider.get());
            case 8:
                return new WidgetDao((AppDatabase_Impl) provider.get());
            case 9:
                return new UserStore((Context) provider.get());
            case 10:
                return new FileStore((Context) provider.get());
            case 11:
                return new ReminderRepository((ReminderDao) provider.get());
            case 12:
                return new TimeProvider((Context) provider.get());
            // Any kind outside 0 to 12 lands here, so 13 and every unknown kind build a
            // VibratorHelper.
            default:
                return new VibratorHelper((Context) provider.get());
        }
    }
}
