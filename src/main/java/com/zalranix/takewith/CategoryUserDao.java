/*
 * Writes category_user rows through a MultiTableInsertAdapter made with kind 4, and wraps each
 * batch in one transaction.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

/** The category_user table's insert adapter. */
public final class CategoryUserDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;

    public CategoryUserDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 4);
    }

    /** Inserts (or replaces) the category users in one transaction. */
    public final void insertAll(Object[] users) {
        RoomDatabase database = this.database;
        // Room's check that this thread is not inside a suspending transaction, where a blocking
        // one is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(users);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in finally rolls the whole batch back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
