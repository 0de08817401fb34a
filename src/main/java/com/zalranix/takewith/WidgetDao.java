/*
 * Keeps the database and one insert adapter built on it in the constructor. The same adapter is
 * reused for the whole life of the DAO.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The widget table's insert adapter. */
public final class WidgetDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;

    public WidgetDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 29);
    }
}
