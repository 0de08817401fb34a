/*
 * Reads and writes change_action rows through the Room database passed in. Each insert and each
 * batch delete runs in its own transaction, off the main thread. getPendingActions finds actions
 * the current user has not yet viewed and builds ChangeAction objects from the cursor column by
 * column. The adapters are created once in the constructor and reused by every call.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.ChangeAction;

import java.util.ArrayList;

public final class ChangeActionDao {
    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final MultiTableInsertAdapter viewedAdapter;
    public final EntityDeleteAdapter updateAdapter;

    public ChangeActionDao(AppDatabase_Impl db) {
        this.database = db;
        this.insertAdapter = new MultiTableInsertAdapter(this, db, 5);
        this.viewedAdapter = new MultiTableInsertAdapter(db, 6);
        this.updateAdapter = new EntityDeleteAdapter(db, 7);
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
     * finally block rolls the insert back. assertNotMainThread throws when this is called on the
     * main thread, unless Room was configured to allow main-thread queries.
     */
    public final void insertAction(final ChangeAction change) {
        RoomDatabase connection = this.database;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            this.insertAdapter.insert(change);
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }

    /**
     * The whole list is deleted in one transaction, so either every row goes or, on an exception,
     * none do.
     */
    public final void deleteActions(final ArrayList<ChangeAction> actions) {
        RoomDatabase connection = this.database;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(actions);
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }

    public final ArrayList getPendingActions(int currentUserId, boolean showSelfActions) {
        // The anti-join keeps only actions with no change_viewed row. Rows are further filtered
        // out when userId1 equals the current user or the row is deleted. With the flag at 1, the
        // first disjunct is true and every change type passes. With 0, only changeType 12 or 13
        // passes; for example, a type-5 action is excluded when showSelfActions is false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT change_action.* FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId WHERE (? = 1 OR (? = 0 AND (change_action.changeType = 12 OR change_action.changeType = 13))) AND change_action.userId1 != ? AND change_action.deleted = 0 AND change_viewed.changeId IS NULL", 3);
        long flag = showSelfActions ? 1L : 0L;
        query.bindLong(1, flag);
        query.bindLong(2, flag);
        query.bindLong(3, (long) currentUserId);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // getColumnIndexOrThrow throws if a column is missing from the result. The finally
            // block still closes the cursor and releases the query.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userId1Column = CursorUtil.getColumnIndexOrThrow(cursor, "userId1");
            int userId2Column = CursorUtil.getColumnIndexOrThrow(cursor, "userId2");
            int dataId1Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataId1");
            int dataName1Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataName1");
            int dataId2Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataId2");
            int dataName2Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataName2");
            int dataId3Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataId3");
            int dataName3Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataName3");
            int dataId4Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataId4");
            int dataName4Column = CursorUtil.getColumnIndexOrThrow(cursor, "dataName4");
            int changeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "changeType");
            int syncedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "changeActionSynced");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int updateTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updateTimestamp");
            // The list is presized to the cursor's row count.
            ArrayList actions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChangeAction changeAction = new ChangeAction();
                changeAction.setId(cursor.getString(idColumn));
                changeAction.setUserId1(cursor.getInt(userId1Column));
                changeAction.setUserId2(cursor.getInt(userId2Column));
                changeAction.setDataId1(cursor.getString(dataId1Column));
                changeAction.setDataName1(cursor.getString(dataName1Column));
                changeAction.setDataId2(cursor.getString(dataId2Column));
                changeAction.setDataName2(cursor.getString(dataName2Column));
                changeAction.setDataId3(cursor.getString(dataId3Column));
                changeAction.setDataName3(cursor.getString(dataName3Column));
                changeAction.setDataId4(cursor.getString(dataId4Column));
                changeAction.setDataName4(cursor.getString(dataName4Column));
                int changeTypeCode = cursor.getInt(changeTypeColumn);
                // The stored integer code is mapped back to a typed value by
                // RecurrenceType.Companion.fromCode.
                changeAction.setChangeType(RecurrenceType.Companion.fromCode(changeTypeCode));
                // SQLite keeps booleans as integers, so any nonzero value reads as true.
                changeAction.setSynced(cursor.getInt(syncedColumn) != 0);
                changeAction.setDeleted(cursor.getInt(deletedColumn) != 0);
                changeAction.setUpdateTimestamp(cursor.getLong(updateTimestampColumn));
                actions.add(changeAction);
            }
            return actions;
        } finally {
            // The cursor is closed and the query returned to Room's pool on every path. The query
            // must not be used after release.
            cursor.close();
            query.release();
        }
    }
}
