/*
 * Bundles the database with one insert adapter and three prepared statements, for update, delete
 * and clear, each built on that same database instance.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

public final class TableDaos {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final TaskSqlStatement updateStatement;
    public final TaskSqlStatement deleteStatement;
    public final TaskSqlStatement clearStatement;

    public TableDaos(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 12);
        new EntityDeleteAdapter(database, 5);
        this.updateStatement = new TaskSqlStatement(database, 7);
        this.deleteStatement = new TaskSqlStatement(database, 8);
        this.clearStatement = new TaskSqlStatement(database, 9);
    }
}
