/*
 * Holds an AppDatabase_Impl together with a MultiTableInsertAdapter built on that same database
 * instance.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

public final class DatabaseHolder {

    public final AppDatabase_Impl database;

    public final MultiTableInsertAdapter insertionHelper;

    public DatabaseHolder(AppDatabase_Impl database) {
        this.database = database;
        this.insertionHelper = new MultiTableInsertAdapter(database, 3);
    }
}
