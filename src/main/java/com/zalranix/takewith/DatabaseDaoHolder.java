package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Holds the database and an adapter bound to it.
 */
public final class DatabaseDaoHolder {
    public final AppDatabase_Impl database;

    public final MultiTableInsertAdapter dao;

    public DatabaseDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        // Bound to the same database instance stored above, with no separate connection object.
        dao = new MultiTableInsertAdapter(database, 14);
        // The instance is not kept
        new TaskSqlStatement(database, 6);
    }
}
