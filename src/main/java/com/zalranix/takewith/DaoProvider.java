/*
 * Holds one AppDatabase_Impl and the three helpers built on it in the constructor, each given its
 * own integer argument (24, 23 and 22); every field is final and set once.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

public final class DaoProvider {
    public final AppDatabase_Impl database;
    public final TaskSqlStatement tagDao;
    public final TaskSqlStatement taskDao;
    public final MultiTableInsertAdapter widgetDao;

    public DaoProvider(AppDatabase_Impl database) {
        this.database = database;
        this.widgetDao = new MultiTableInsertAdapter(database, 24);
        this.taskDao = new TaskSqlStatement(database, 23);
        this.tagDao = new TaskSqlStatement(database, 22);
    }
}
