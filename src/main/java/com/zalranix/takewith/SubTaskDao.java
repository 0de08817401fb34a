/*
 * Creates its insert adapter once, at construction, passing itself, the database and kind 14, so
 * the adapter lives as long as the DAO.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The today_task_order table's insert adapter. */
public final class SubTaskDao {

    public final AppDatabase_Impl database;
    public final RowInsertAdapter dao;

    public SubTaskDao(AppDatabase_Impl database) {
        this.database = database;
        this.dao = new RowInsertAdapter(this, database, 14);
    }
}
