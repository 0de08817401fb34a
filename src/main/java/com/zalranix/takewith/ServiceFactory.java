/*
 * Builds one object of the app graph on each get call. The kind picks which object, and the single
 * upstream provider supplies what it is built from. That is a Context for the cache folder,
 * settings store, notification utils and device info, and an AppDatabase_Impl for the DAOs and the
 * DAO holder. Nothing is cached, so every call builds a new instance and asks the upstream
 * provider again.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Provider of the app graph built from one other provider; kind picks what it builds:
 * 0 the cache folder, 1 CategoryUserDao, 2 CategoryUserDao, 3 FileDao, 4 DatabaseDaoHolder, 5 TaskDao,
 * 6 RecurrenceRuleDao, 7 SubTaskDao, 8 SettingsStore, 9 NotificationUtils, 10 DeviceInfo.
 */
public final class ServiceFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider provider;

    public ServiceFactory(Object module, ObjectProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return ((Context) provider.get()).getCacheDir();
            case 1:
                return new CategoryUserDao((AppDatabase_Impl) provider.get());
            case 2:
                return new CategoryUserDao((AppDatabase_Impl) provider.get());
            case 3:
                return new FileDao((AppDatabase_Impl) provider.get());
            case 4:
                return new DatabaseDaoHolder((AppDatabase_Impl) provider.get());
            case 5:
                return new TaskDao((AppDatabase_Impl) provider.get());
            case 6:
                return new RecurrenceRuleDao((AppDatabase_Impl) provider.get());
            case 7:
                return new SubTaskDao((AppDatabase_Impl) provider.get());
            case 8:
                return new SettingsStore((Context) provider.get());
            case 9:
                return new NotificationUtils((Context) provider.get());
            // Any kind outside 0 to 9, negative ones included, builds DeviceInfo. The upstream
            // provider must then yield a Context, or the cast throws ClassCastException.
            default:
                return new DeviceInfo((Context) provider.get());
        }
    }
}
