package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/**
 * Holds statement and DAO objects that all share the one database passed to the constructor.
 */
public final class DaoProvider {
    public final AppDatabase_Impl database;
    public final DatabaseStatement tagDao;
    public final DatabaseStatement taskDao;
    public final EntityInserter widgetDao;

    public DaoProvider(AppDatabase_Impl database) {
        this.database = database;
        this.widgetDao = new EntityInserter(database, 14);
        new CategoryInsertStatement(database, 16);
        this.taskDao = new DatabaseStatement(database, 0);
        this.tagDao = new DatabaseStatement(database, 1);
    }
}
