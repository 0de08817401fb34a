/*
 * Holds the database with an insert adapter and a delete statement, both created over that same
 * database at construction.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The reminder table's insert adapter and its delete-by-task statement. */
public final class ReminderDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final TaskSqlStatement deleteByTaskStatement;

    public ReminderDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 16);
        this.deleteByTaskStatement = new TaskSqlStatement(database, 16);
    }
}
