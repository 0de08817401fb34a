/*
 * Runs a Room query on the DAO's database when called. Mode 0 maps all result rows to a list of
 * UserFile, and any other mode returns the first row's first column as an Integer. The cursor is
 * closed in a finally block on every path, while the RoomSQLiteQuery is released only in finalize,
 * so repeated call() invocations reuse it.
 */
package com.zalranix.takewith;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;


import com.zalranix.takewith.datasource.db.table.UserFile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int mode;
    public final RoomSQLiteQuery query;
    public final FileDao dao;

    public QueryCallable(FileDao dao, RoomSQLiteQuery roomSqlQuery, int i) {
        this.mode = i;
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        switch (this.mode) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    // Presized to the row count; no rows yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UserFile userFile = new UserFile();
                        // Columns are read by position 0 to 9, so the query must select id, owner
                        // id, task id, display name, file name, download path, uploaded, synced,
                        // deleted and update timestamp, in that order.
                        userFile.setId(cursor.getString(0));
                        userFile.setOwnerId(cursor.getInt(1));
                        userFile.setTaskId(cursor.getString(2));
                        userFile.setDisplayFileName(cursor.getString(3));
                        userFile.setFileName(cursor.getString(4));
                        userFile.setDownloadPath(cursor.getString(5));
                        boolean z = true;
                        // The flags are stored as integers and any nonzero value is true; for
                        // example, 2 gives true and 0 gives false.
                        userFile.setUploaded(cursor.getInt(6) != 0);
                        userFile.setSynced(cursor.getInt(7) != 0);
                        if (cursor.getInt(8) == 0) {
                            z = false;
                        }
                        userFile.setDeleted(z);
                        userFile.setUpdateTimestamp(cursor.getLong(9));
                        arrayList.add(userFile);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                Cursor resultCursor = DBUtil.query(this.dao.database, this.query, false);
                try {
                    Integer num = null;
                    if (resultCursor.moveToFirst() && !resultCursor.isNull(0)) {
                        num = Integer.valueOf(resultCursor.getInt(0));
                    }
                    if (num != null) {
                        return num;
                    }
                    // An empty result, or a first column holding SQL NULL, throws with the SQL
                    // text appended; the finally block still closes the cursor.
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(this.query.getSql()));
                } finally {
                    resultCursor.close();
                }
        }
    }
}
