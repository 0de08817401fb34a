/*
 * Wraps the database together with one MultiTableInsertAdapter, built in the constructor from that
 * same database and the value 25.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The task_place table's insert adapter. */
public final class LocalStore {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;

    public LocalStore(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 25);
    }
}
