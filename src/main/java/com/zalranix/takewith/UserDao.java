/*
 * Reads single user fields from the Room database with queries built by hand.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

public final class UserDao {

    public final AppDatabase_Impl database;

    public UserDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /** The stored name of user userId, or null when no such user or name is stored. */
    public final String getUserName(int userId) {
        // The query has one bind argument, filled with userId at index 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM user WHERE id = ?", 1);
        query.bindLong(1, userId);
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Only the first row is read; a missing row and a NULL name both give null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            // Runs even when an error is thrown, closing the cursor and returning the query to
            // Room's pool.
            cursor.close();
            query.release();
        }
    }
}
