/*
 * Holds the database together with an insert adapter and a statement built on it with the kinds 22
 * and 29. ThingQueryCallable and ThingSelector read database from here.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The thing table's insert adapter and its soft-delete statement. */
public final class ThingDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final TaskSqlStatement deleteStatement;

    public ThingDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 22);
        this.deleteStatement = new TaskSqlStatement(database, 29);
    }
}
