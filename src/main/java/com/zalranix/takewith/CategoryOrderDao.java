/*
 * Writes category_order rows through a Room insert adapter inside one transaction on the app
 * database.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import java.util.List;

/** The category_order table's insert adapter. */
public final class CategoryOrderDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;

    public CategoryOrderDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 1);
    }

    /** Inserts (or replaces) the order rows in one transaction. */
    public final void insertAll(List orders) {
        RoomDatabase database = this.database;
        // Room rejects this blocking call when it is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(orders);
            // Reached only if every insert succeeded; otherwise endTransaction rolls back all of
            // the rows.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
