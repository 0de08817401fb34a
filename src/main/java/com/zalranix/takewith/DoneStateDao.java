/*
 * Reads and writes done_state rows through Room. findDoneState runs a one-row lookup by task id
 * and state date and copies the cursor columns onto a new DoneState. saveDoneState hands a
 * DoneState to the insert adapter inside a transaction. Both methods use the AppDatabase_Impl
 * given to the constructor, and dates cross the database boundary as timestamps through
 * DateConverter.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.DoneState;

import java.util.Date;

public final class DoneStateDao {
    public final MultiTableInsertAdapter updateAdapter;
    public final MultiTableInsertAdapter insertAdapter;
    public final AppDatabase_Impl database;

    public DoneStateDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(this, database, 8);
        this.updateAdapter = new MultiTableInsertAdapter(this, database, 9);
        new EntityDeleteAdapter(database, 8);
    }

    /**
     * Returns the first state for the task on the given date that is not marked deleted, or null
     * when no row matches; the deleted filter is part of the query itself.
     */
    public final DoneState findDoneState(String taskRemoteId, Date startDate) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM done_state WHERE taskId = ? AND stateDateTimestamp = ? AND doneStateDeleted = 0 LIMIT 1", 2);
        query.bindString(1, taskRemoteId);
        Long startTimestamp = DateConverter.toTimestamp(startDate);
        // A null date binds SQL NULL, and because an equality test against NULL is never true in
        // SQL, the lookup then finds no row and returns null.
        if (startTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, startTimestamp.longValue());
        }

        RoomDatabase connection = this.database;
        connection.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(connection, query, false);

        DoneState state;
        try {
            int stateIdIndex = CursorUtil.getColumnIndex(cursor, "stateId");
            int taskIdIndex = CursorUtil.getColumnIndex(cursor, "taskId");
            int subTaskIdIndex = CursorUtil.getColumnIndex(cursor, "doneSubTaskId");
            int doneUserIdIndex = CursorUtil.getColumnIndex(cursor, "doneUserId");
            int stateDateIndex = CursorUtil.getColumnIndex(cursor, "stateDateTimestamp");
            int doneDateIndex = CursorUtil.getColumnIndex(cursor, "doneDateTimestamp");
            int completeIndex = CursorUtil.getColumnIndex(cursor, "isComplete");
            int syncedIndex = CursorUtil.getColumnIndex(cursor, "doneStateSynced");
            int deletedIndex = CursorUtil.getColumnIndex(cursor, "doneStateDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndex(cursor, "doneStateUpdateTimestamp");
            state = null;
            if (cursor.moveToFirst()) {
                state = new DoneState();
                state.setId(cursor.getString(stateIdIndex));
                state.setTaskId(cursor.getString(taskIdIndex));
                state.setSubTaskId(cursor.getString(subTaskIdIndex));
                state.setDoneUserId(cursor.getInt(doneUserIdIndex));
                Date stateDate = DateConverter.fromTimestamp(cursor.isNull(stateDateIndex) ? null : Long.valueOf(cursor.getLong(stateDateIndex)));
                // stateDate is required, so a NULL stateDateTimestamp column aborts the read with
                // an exception rather than returning a partly filled object; doneDate below may
                // stay null.
                if (stateDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                state.stateDate = stateDate;
                state.setDoneDate(DateConverter.fromTimestamp(cursor.isNull(doneDateIndex) ? null : Long.valueOf(cursor.getLong(doneDateIndex))));
                // Flags are stored as integers: 0 maps to false and any other value, such as 1,
                // maps to true.
                state.setComplete(cursor.getInt(completeIndex) != 0);
                state.setSynced(cursor.getInt(syncedIndex) != 0);
                state.setDeleted(cursor.getInt(deletedIndex) != 0);
                state.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
            }
        } finally {
            // The cursor is closed and the query is released back to Room's pool even when mapping
            // throws, so the acquired statement is not leaked.
            cursor.close();
            query.release();
        }
        return state;
    }

    /**
     * setTransactionSuccessful is reached only if insert returns normally, so if insert throws,
     * endTransaction rolls the write back.
     */
    public final void saveDoneState(DoneState state) {
        RoomDatabase connection = this.database;
        connection.assertNotSuspendingTransaction();
        connection.beginTransaction();

        try {
            this.insertAdapter.insert(state);
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
    }
}
