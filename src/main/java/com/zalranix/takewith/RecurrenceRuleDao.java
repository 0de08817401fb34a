/*
 * Holds the database, with an insert adapter and a delete statement built on it at construction;
 * RecurrenceRuleRepository runs the adapter inside its own transaction.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The recurrence_rule table's insert adapter and its delete-by-task statement. */
public final class RecurrenceRuleDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final TaskSqlStatement deleteByTaskStatement;

    public RecurrenceRuleDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 15);
        this.deleteByTaskStatement = new TaskSqlStatement(database, 15);
    }
}
