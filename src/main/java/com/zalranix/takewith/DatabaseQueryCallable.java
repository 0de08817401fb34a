/*
 * Runs a Room query on the owning DAO's database and turns the cursor into a result, with kind
 * choosing how. Kind 0 reads change-action rows, each with optional viewed-state columns, into a
 * list of HistoryItem objects inside a transaction. Any other kind returns the first column of the
 * first row as an Integer count. call() may be invoked on whatever thread runs it, and finalize()
 * releases the query once the object is collected.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.HistoryItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    /**
     * Selects the branch in call(): 0 builds the history list, and any other value runs the count
     * query.
     */
    public final int kind;
    /**
     * Only its database field is used, for the transaction and for both queries.
     */
    public final ChangeActionDao owner;
    /**
     * Run by call() and released by finalize(), so this instance owns the statement from
     * construction on.
     */
    public final RoomSQLiteQuery query;

    public DatabaseQueryCallable(ChangeActionDao changeActionDao, RoomSQLiteQuery roomSqlQuery, int kind) {
        this.kind = kind;
        this.owner = changeActionDao;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean hasViewed;
        ChangeViewed changeViewed;
        switch (this.kind) {
            case 0:
                RoomDatabase abstractDatabase = this.owner.database;
                // Begun before the query so that reading and mapping happen in one transaction; if
                // mapping throws, setTransactionSuccessful is skipped and endTransaction in the
                // outer finally still runs.
                abstractDatabase.beginTransaction();
                try {
                    // The cursor is closed in the inner finally, so it is always closed before
                    // endTransaction runs.
                    Cursor cursorQuery = DBUtil.query(abstractDatabase, this.query, false);
                    try {
                        // Column indexes are looked up once by name before the loop; a missing
                        // column makes getColumnIndexOrThrow throw, so the query must select all
                        // twenty names.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userId1");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userId2");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataId1");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataName1");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataId2");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataName2");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataId3");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataName3");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataId4");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dataName4");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeType");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeActionSynced");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTimestamp");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "userId");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeId");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeViewedSynced");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeViewedDeleted");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "changeViewedUpdateTimestamp");
                        // Sized to the row count; an empty result returns an empty list, not null.
                        ArrayList<HistoryItem> arrayList = new ArrayList<>(cursorQuery.getCount());
                        while (cursorQuery.moveToNext()) {
                            ChangeAction changeAction = new ChangeAction();
                            changeAction.setId(cursorQuery.getString(columnIndexOrThrow));
                            changeAction.setUserId1(cursorQuery.getInt(columnIndexOrThrow2));
                            changeAction.setUserId2(cursorQuery.getInt(columnIndexOrThrow3));
                            changeAction.setDataId1(cursorQuery.getString(columnIndexOrThrow4));
                            changeAction.setDataName1(cursorQuery.getString(columnIndexOrThrow5));
                            changeAction.setDataId2(cursorQuery.getString(columnIndexOrThrow6));
                            changeAction.setDataName2(cursorQuery.getString(columnIndexOrThrow7));
                            changeAction.setDataId3(cursorQuery.getString(columnIndexOrThrow8));
                            changeAction.setDataName3(cursorQuery.getString(columnIndexOrThrow9));
                            changeAction.setDataId4(cursorQuery.getString(columnIndexOrThrow10));
                            changeAction.setDataName4(cursorQuery.getString(columnIndexOrThrow11));
                            // changeType is stored as an int code and converted by
                            // RecurrenceType.fromCode, which gives the ChangeType of that code.
                            changeAction.setChangeType(RecurrenceType.Companion.fromCode(cursorQuery.getInt(columnIndexOrThrow12)));
                            // Booleans are stored as integers: any nonzero value reads as true and
                            // 0 as false, so a stored 1 gives synced true.
                            changeAction.setSynced(cursorQuery.getInt(columnIndexOrThrow13) != 0);
                            changeAction.setDeleted(cursorQuery.getInt(columnIndexOrThrow14) != 0);
                            changeAction.setUpdateTimestamp(cursorQuery.getLong(columnIndexOrThrow15));
                            // Viewed stays null only when all five viewed columns are NULL; a
                            // single non-null one is enough to build a ChangeViewed from all five.
                            if (cursorQuery.isNull(columnIndexOrThrow16) && cursorQuery.isNull(columnIndexOrThrow17) && cursorQuery.isNull(columnIndexOrThrow18) && cursorQuery.isNull(columnIndexOrThrow19) && cursorQuery.isNull(columnIndexOrThrow20)) {
                                hasViewed = false;
                            }  else {
                                hasViewed = true;
                            }
                            if (hasViewed) {
                                changeViewed = new ChangeViewed();
                                changeViewed.setUserId(cursorQuery.getInt(columnIndexOrThrow16));
                                changeViewed.setChangeId(cursorQuery.getString(columnIndexOrThrow17));
                                changeViewed.setSynced(cursorQuery.getInt(columnIndexOrThrow18) != 0);
                                changeViewed.setDeleted(cursorQuery.getInt(columnIndexOrThrow19) != 0);
                                changeViewed.setUpdateTimestamp(cursorQuery.getLong(columnIndexOrThrow20));
                            } else {
                                changeViewed = null;
                            }
                            HistoryItem historyItem = new HistoryItem();
                            historyItem.changeAction = changeAction;
                            historyItem.setViewed(changeViewed);
                            arrayList.add(historyItem);
                        }
                        // Marked successful only after every row is mapped; the finally blocks
                        // then close the cursor and end the transaction after the return value is
                        // computed.
                        abstractDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursorQuery.close();
                    }
                } finally {
                    abstractDatabase.endTransaction();
                }
            default:
                // Runs without a transaction and reads only column 0 of the first row.
                Cursor cursorQuery2 = DBUtil.query(this.owner.database, this.query, false);
                try {
                    Integer count;
                    // An empty result yields 0; a query whose first row holds 7 in its first
                    // column yields 7.
                    if (cursorQuery2.moveToFirst()) {
                        count = Integer.valueOf(cursorQuery2.getInt(0));
                    } else {
                        count = 0;
                    }
                    return count;
                } finally {
                    cursorQuery2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the query the same way, so the kind check makes no difference here.
        switch (this.kind) {
            case 0:
                this.query.release();
                break;
            default:
                this.query.release();
                break;
        }
    }
}
