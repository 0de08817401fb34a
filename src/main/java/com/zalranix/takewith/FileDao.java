/*
 * Groups the file table's database objects, all created in the constructor against the same
 * database.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The file table's insert adapter and its upload/delete statements. */
public final class FileDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter fileInsertAdapter;
    public final TaskSqlStatement updateStatement;
    public final TaskSqlStatement markDeletedStatement;
    public final TaskSqlStatement notUploadedStatement;

    public FileDao(AppDatabase_Impl database) {
        this.database = database;
        // The numbers choose which table or statement each object handles. Kind 10 is the file
        // table's insert adapter.
        this.fileInsertAdapter = new MultiTableInsertAdapter(database, 10);
        this.updateStatement = new TaskSqlStatement(database, 3);
        this.markDeletedStatement = new TaskSqlStatement(database, 5);
        this.notUploadedStatement = new TaskSqlStatement(database, 4);
    }
}
