/*
 * Each get call builds a new object from the single inner provider, and kind chooses its type. For
 * kinds 0 to 6 the inner provider must supply an AppDatabase_Impl, for 7 and 9 a Context, and for
 * 8 a RecurrenceRuleDao. A mismatched pairing fails with ClassCastException when get is called,
 * not when the factory is built.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Provider of the app graph built from one other provider; kind picks what it builds:
 * 0 CategoryOrderDao, 1 ChangeActionDao, 2 PlaceDao, 3 ReminderDao, 4 DoneStateDao, 5 DaoProvider,
 * 6 UserDao, 7 GcmManager, 8 RecurrenceRuleRepository, 9 PermissionUtils.
 */
public final class NetworkFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider provider;

    public NetworkFactory(Object module, ObjectProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new CategoryOrderDao((AppDatabase_Impl) provider.get());
            case 1:
                return new ChangeActionDao((AppDatabase_Impl) provider.get());
            case 2:
                return new PlaceDao((AppDatabase_Impl) provider.get());
            case 3:
                return new ReminderDao((AppDatabase_Impl) provider.get());
            case 4:
                return new DoneStateDao((AppDatabase_Impl) provider.get());
            case 5:
                return new DaoProvider((AppDatabase_Impl) provider.get());
            case 6:
                return new UserDao((AppDatabase_Impl) provider.get());
            case 7:
                return new GcmManager((Context) provider.get());
            case 8:
                return new RecurrenceRuleRepository((RecurrenceRuleDao) provider.get());
            // Every kind outside 0 to 8, not only 9, builds PermissionUtils.
            default:
                return new PermissionUtils((Context) provider.get());
        }
    }
}
