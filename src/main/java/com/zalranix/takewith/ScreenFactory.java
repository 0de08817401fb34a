/*
 * Builds a new ThingRepository on every get, taking one object from each of the nine provider
 * fields and casting it to the constructor parameter in the same place. Every field must be set
 * before get, or it throws NullPointerException. The cast, not the field name, tells what each
 * supplies: viewProvider gives the ThingDao, launcherProvider the PlaceDao.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the ThingRepository; App sets each field before wrapping it. */
public final class ScreenFactory implements ObjectProvider {
    public ObjectProvider taskThingRepositoryProvider;
    public ObjectProvider viewProvider;
    public ObjectProvider taskDaoProvider;
    public ObjectProvider launcherProvider;
    public ObjectProvider filterProvider;
    public ObjectProvider listProvider;
    public ObjectProvider changeRepositoryProvider;
    public ObjectProvider databaseProvider;
    public ObjectProvider syncUtilsProvider;

    @Override
    public Object get() {
        return new ThingRepository((TaskThingRepository) taskThingRepositoryProvider.get(), (ThingDao) viewProvider.get(), (TaskDao) taskDaoProvider.get(), (PlaceDao) launcherProvider.get(), (DaoProvider) filterProvider.get(), (TableDaos) listProvider.get(), (ChangeRepository) changeRepositoryProvider.get(), (AppDatabase) databaseProvider.get(), (SyncUtils) syncUtilsProvider.get());
    }
}
