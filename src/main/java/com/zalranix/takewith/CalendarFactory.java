/*
 * Builds a ChangeRepository on each get, drawing the change dao and the database from their
 * providers. The same database object supplies both the database argument and its query executor,
 * so the two always match within one call.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the ChangeRepository: change dao, user dao, database, sync utils, work manager. */
public final class CalendarFactory implements ObjectProvider {
    public final ObjectProvider changeDaoProvider;
    public final ObjectProvider userDaoProvider;
    public final ObjectProvider databaseProvider;
    public final ObjectProvider syncUtilsProvider;
    public final ObjectProvider workManagerProvider;

    public CalendarFactory(Object module, ObjectProvider changeDaoProvider, ObjectProvider userDaoProvider, ObjectProvider databaseProvider, ObjectProvider syncUtilsProvider, ObjectProvider workManagerProvider) {
        this.changeDaoProvider = changeDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.databaseProvider = databaseProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public Object get() {
        // The database is fetched once and reused, so the repository and the executor come from
        // one provider result even if the provider returns a new instance per get.
        AppDatabase database = (AppDatabase) databaseProvider.get();
        return new ChangeRepository((ChangeActionDao) changeDaoProvider.get(), database, database.getQueryExecutor());
    }
}
