/*
 * Maps each row of a Room query over the thing table to a Thing, for callers that wrap it in a
 * stream. The query stays held for as long as this callable is alive.
 */
package com.zalranix.takewith;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalranix.takewith.datasource.db.table.Thing;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the things a query selects (kind 1 the things of the day's tasks and places, 3 those of a
 * task, 4 those of a place) as a list of Thing.
 */
public final class ThingQueryCallable implements Callable {
    public final int kind;
    public final ThingDao dao;
    public final RoomSQLiteQuery query;

    public ThingQueryCallable(ThingDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query goes back to Room's pool only when this object is collected, since a stream
        // may run call() again on every table change and needs the query each time.
        this.query.release();
    }

    @Override
    public final Object call() {
        // false means the cursor is used as returned, without first being copied into memory.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // These lookups throw if the result lacks any of the names, so the select must return
            // all six columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thingId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thingDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thingUpdateTimestamp");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thingSynced");
            ArrayList<Thing> things = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Thing thing = new Thing();
                thing.setId(cursor.getString(idIndex));
                thing.setOwnerId(cursor.getInt(ownerIdIndex));
                thing.setName(cursor.getString(nameIndex));
                // SQLite stores booleans as integers, so any nonzero value reads as true.
                thing.setDeleted(cursor.getInt(deletedIndex) != 0);
                thing.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                thing.setSynced(cursor.getInt(syncedIndex) != 0);
                things.add(thing);
            }
            return things;
        } finally {
            // The cursor is closed even when a column is missing or a read throws.
            cursor.close();
        }
    }
}
