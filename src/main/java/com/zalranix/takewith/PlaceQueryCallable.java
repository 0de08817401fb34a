/*
 * Runs a prepared Room query against the app database and maps each result row to a Place,
 * returning a list of places or, for kind 4, one place or null. The kind passed to the constructor
 * picks the branch in call: kind 0 uses queryPlaceList, kinds 1 to 3 and any value outside 0 to 4
 * build the list inline the same way, and kind 4 reads only the first row. The statement is held
 * for the life of the object and released only in finalize, so call can run more than once on the
 * same query. Each branch opens its own cursor and closes it before returning or throwing.
 */
package com.zalranix.takewith;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Results come back as Object, so a caller must cast to a List of Place or to a nullable Place
 * according to the kind it passed.
 */
public final class PlaceQueryCallable implements Callable {
    /**
     * Fixed at construction; 0 to 4 choose the cases in call, and any other value takes the
     * list-building path after the switch.
     */
    public final int queryKind;
    /**
     * Only its database field is used, as the database every query runs against.
     */
    public final PlaceDao database;
    /**
     * Shared by every call; it is not released after a query, only when the object is finalized.
     */
    public final RoomSQLiteQuery statement;

    public PlaceQueryCallable(PlaceDao placeDao, RoomSQLiteQuery sqlQuery, int i) {
        this.queryKind = i;
        this.database = placeDao;
        this.statement = sqlQuery;
    }

    /**
     * Every kind does the same thing here: the statement is released once, when the garbage
     * collector finalizes this object, and not earlier, since call may still need it.
     */
    @Override
    public final void finalize() {
        switch (queryKind) {
            case 0:
                // release hands the statement back to Room, after which it must not be run; that
                // holds because finalize only runs once nothing can reach this object to call
                // call.
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            case 3:
                this.statement.release();
                return;
            case 4:
                this.statement.release();
                return;
        }
        // Reached only for kinds outside 0 to 4, which release the statement the same way.
        this.statement.release();
    }

    /**
     * Each call opens a new cursor over the same statement, so repeated calls run the query again
     * and see the current table contents.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // A kind not matched by any case skips the switch and falls to the list-building code
        // after it.
        switch (queryKind) {
            case 0:
                // Kind 0 delegates to queryPlaceList, which maps rows exactly as kinds 1 to 3 do.
                return queryPlaceList();
            case 1:
                // The false argument asks DBUtil not to copy the result into a new cursor, so rows
                // are read from this cursor, which the finally block closes.
                final Cursor query = DBUtil.query(this.database.database, this.statement, false);
                try {
                    // Column positions are looked up by name once before the loop; a missing
                    // column throws, so the query must select all ten Place columns under these
                    // names.
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "placeId");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
                    final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locationName");
                    final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "locationAddress");
                    final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locationLatitude");
                    final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locationLongitude");
                    final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "placeDeleted");
                    final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "placeUpdateTimestamp");
                    final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "placeSynced");
                    // Capacity is the row count, so the list never grows while filling; an empty
                    // result yields an empty list, not null.
                    final ArrayList list = new ArrayList<Place>(query.getCount());
                    while (query.moveToNext()) {
                        // A new Place per row, so no instance is shared between rows of the
                        // result.
                        final Place place = new Place();
                        // id, ownerId and name are read with no null check; only the four location
                        // columns below check isNull first.
                        place.setId(query.getString(columnIndexOrThrow));
                        place.setOwnerId(query.getInt(columnIndexOrThrow2));
                        place.setName(query.getString(columnIndexOrThrow3));
                        // A NULL location column stays null in the Place rather than becoming an
                        // empty string or 0.0, so a missing location differs from coordinates of
                        // zero.
                        place.setLocationName((String) (query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4)));
                        place.setLocationAddress((String) (query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5)));
                        // getDouble's primitive is boxed to Double only when the column is not
                        // NULL.
                        place.setLocationLatitude((Double) (query.isNull(columnIndexOrThrow6) ? null : query.getDouble(columnIndexOrThrow6)));
                        place.setLocationLongitude((Double) (query.isNull(columnIndexOrThrow7) ? null : query.getDouble(columnIndexOrThrow7)));
                        // Booleans are stored as integers: any non-zero value is true, so 1 gives
                        // true, 0 gives false and 2 also gives true.
                        final boolean b = query.getInt(columnIndexOrThrow8) != 0;
                        place.setDeleted(b);
                        place.setUpdateTimestamp(query.getLong(columnIndexOrThrow9));
                        // placeSynced follows the same non-zero rule as placeDeleted.
                        place.setSynced(query.getInt(columnIndexOrThrow10) != 0);
                        // Rows are appended in cursor order, so the list keeps the order the
                        // query's SQL produces.
                        list.add(place);
                    }
                    // The finally block still runs after this return, so the cursor is closed once
                    // the list is complete.
                    return list;
                } finally {
                    // Closing here also covers a throw from a column lookup or getter partway
                    // through the rows.
                    query.close();
                }
            case 2:
                // Kind 2 repeats the kind 1 mapping: same columns, same null and boolean rules, a
                // full list.
                final Cursor query2 = DBUtil.query(this.database.database, this.statement, false);
                try {
                    final int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "placeId");
                    final int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "ownerId");
                    final int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    final int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "locationName");
                    final int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "locationAddress");
                    final int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "locationLatitude");
                    final int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "locationLongitude");
                    final int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "placeDeleted");
                    final int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "placeUpdateTimestamp");
                    final int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "placeSynced");
                    final ArrayList list2 = new ArrayList<Place>(query2.getCount());
                    // Each pass moves to the next row; on an empty result the loop never runs and
                    // the empty list is returned.
                    while (query2.moveToNext()) {
                        final Place place2 = new Place();
                        place2.setId(query2.getString(columnIndexOrThrow11));
                        place2.setOwnerId(query2.getInt(columnIndexOrThrow12));
                        place2.setName(query2.getString(columnIndexOrThrow13));
                        place2.setLocationName((String) (query2.isNull(columnIndexOrThrow14) ? null : query2.getString(columnIndexOrThrow14)));
                        place2.setLocationAddress((String) (query2.isNull(columnIndexOrThrow15) ? null : query2.getString(columnIndexOrThrow15)));
                        place2.setLocationLatitude((Double) (query2.isNull(columnIndexOrThrow16) ? null : query2.getDouble(columnIndexOrThrow16)));
                        place2.setLocationLongitude((Double) (query2.isNull(columnIndexOrThrow17) ? null : query2.getDouble(columnIndexOrThrow17)));
                        final boolean b2 = query2.getInt(columnIndexOrThrow18) != 0;
                        place2.setDeleted(b2);
                        place2.setUpdateTimestamp(query2.getLong(columnIndexOrThrow19));
                        place2.setSynced(query2.getInt(columnIndexOrThrow20) != 0);
                        list2.add(place2);
                    }
                    return list2;
                } finally {
                    query2.close();
                }
            case 3:
                // Kind 3 maps rows the same way as kinds 1 and 2.
                final Cursor query3 = DBUtil.query(this.database.database, this.statement, false);
                try {
                    final int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query3, "placeId");
                    final int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query3, "ownerId");
                    final int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query3, "name");
                    final int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query3, "locationName");
                    final int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query3, "locationAddress");
                    final int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query3, "locationLatitude");
                    final int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query3, "locationLongitude");
                    final int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query3, "placeDeleted");
                    final int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query3, "placeUpdateTimestamp");
                    final int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query3, "placeSynced");
                    final ArrayList list3 = new ArrayList<Place>(query3.getCount());
                    while (query3.moveToNext()) {
                        final Place place3 = new Place();
                        place3.setId(query3.getString(columnIndexOrThrow21));
                        place3.setOwnerId(query3.getInt(columnIndexOrThrow22));
                        place3.setName(query3.getString(columnIndexOrThrow23));
                        place3.setLocationName((String) (query3.isNull(columnIndexOrThrow24) ? null : query3.getString(columnIndexOrThrow24)));
                        place3.setLocationAddress((String) (query3.isNull(columnIndexOrThrow25) ? null : query3.getString(columnIndexOrThrow25)));
                        place3.setLocationLatitude((Double) (query3.isNull(columnIndexOrThrow26) ? null : query3.getDouble(columnIndexOrThrow26)));
                        place3.setLocationLongitude((Double) (query3.isNull(columnIndexOrThrow27) ? null : query3.getDouble(columnIndexOrThrow27)));
                        final boolean b3 = query3.getInt(columnIndexOrThrow28) != 0;
                        place3.setDeleted(b3);
                        place3.setUpdateTimestamp(query3.getLong(columnIndexOrThrow29));
                        place3.setSynced(query3.getInt(columnIndexOrThrow30) != 0);
                        list3.add(place3);
                    }
                    return list3;
                } finally {
                    query3.close();
                }
            case 4:
                // Kind 4 returns a single Place rather than a list.
                final Cursor query4 = DBUtil.query(this.database.database, this.statement, false);
                try {
                    final int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query4, "placeId");
                    final int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query4, "ownerId");
                    final int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query4, "name");
                    final int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query4, "locationName");
                    final int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query4, "locationAddress");
                    final int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query4, "locationLatitude");
                    final int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query4, "locationLongitude");
                    final int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query4, "placeDeleted");
                    final int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query4, "placeUpdateTimestamp");
                    final int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query4, "placeSynced");
                    Place place4;
                    // Only the first row is read; further rows are ignored, and an empty result
                    // gives null, so a caller must handle null.
                    if (query4.moveToFirst()) {
                        place4 = new Place();
                        place4.setId(query4.getString(columnIndexOrThrow31));
                        place4.setOwnerId(query4.getInt(columnIndexOrThrow32));
                        place4.setName(query4.getString(columnIndexOrThrow33));
                        place4.setLocationName((String) (query4.isNull(columnIndexOrThrow34) ? null : query4.getString(columnIndexOrThrow34)));
                        place4.setLocationAddress((String) (query4.isNull(columnIndexOrThrow35) ? null : query4.getString(columnIndexOrThrow35)));
                        place4.setLocationLatitude((Double) (query4.isNull(columnIndexOrThrow36) ? null : query4.getDouble(columnIndexOrThrow36)));
                        place4.setLocationLongitude((Double) (query4.isNull(columnIndexOrThrow37) ? null : query4.getDouble(columnIndexOrThrow37)));
                        // Same non-zero rule as the list cases: a stored 0 gives false.
                        final boolean b4 = query4.getInt(columnIndexOrThrow38) != 0;
                        place4.setDeleted(b4);
                        place4.setUpdateTimestamp(query4.getLong(columnIndexOrThrow39));
                        place4.setSynced(query4.getInt(columnIndexOrThrow40) != 0);
                    } else {
                        // With no row the method returns null instead of throwing.
                        place4 = null;
                    }
                    // The cursor is closed in finally after this value is chosen, whether a Place
                    // or null.
                    return place4;
                } finally {
                    query4.close();
                }
        }
        // Reached only for kinds other than 0 to 4, since each of those cases returns or throws
        // inside the switch; it builds the full list like kind 1.
        final Cursor query5 = DBUtil.query(this.database.database, this.statement, false);
        try {
            final int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query5, "placeId");
            final int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query5, "ownerId");
            final int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query5, "name");
            final int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query5, "locationName");
            final int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query5, "locationAddress");
            final int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query5, "locationLatitude");
            final int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query5, "locationLongitude");
            final int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query5, "placeDeleted");
            final int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query5, "placeUpdateTimestamp");
            final int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query5, "placeSynced");
            // Sized from the row count as in the other list branches.
            final ArrayList list4 = new ArrayList<Place>(query5.getCount());
            while (query5.moveToNext()) {
                final Place place5 = new Place();
                // Fields are filled in the same order and with the same null checks as
                // queryPlaceList.
                place5.setId(query5.getString(columnIndexOrThrow41));
                place5.setOwnerId(query5.getInt(columnIndexOrThrow42));
                place5.setName(query5.getString(columnIndexOrThrow43));
                place5.setLocationName((String) (query5.isNull(columnIndexOrThrow44) ? null : query5.getString(columnIndexOrThrow44)));
                place5.setLocationAddress((String) (query5.isNull(columnIndexOrThrow45) ? null : query5.getString(columnIndexOrThrow45)));
                place5.setLocationLatitude((Double) (query5.isNull(columnIndexOrThrow46) ? null : query5.getDouble(columnIndexOrThrow46)));
                place5.setLocationLongitude((Double) (query5.isNull(columnIndexOrThrow47) ? null : query5.getDouble(columnIndexOrThrow47)));
                final boolean b5 = query5.getInt(columnIndexOrThrow48) != 0;
                place5.setDeleted(b5);
                place5.setUpdateTimestamp(query5.getLong(columnIndexOrThrow49));
                place5.setSynced(query5.getInt(columnIndexOrThrow50) != 0);
                list4.add(place5);
            }
            return list4;
        } finally {
            // Closed even if mapping throws.
            query5.close();
        }
    }

    /**
     * Backs kind 0; copies the database reference to a local, then runs the statement and maps
     * every row to a Place in cursor order.
     */
    private List<Place> queryPlaceList() {
        final AppDatabase_Impl appDatabase = this.database.database;
        // Runs the statement without releasing it, so the same statement stays usable for the next
        // call.
        final Cursor query = DBUtil.query(appDatabase, this.statement, false);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "placeId");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ownerId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locationName");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "locationAddress");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locationLatitude");
            final int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locationLongitude");
            final int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "placeDeleted");
            final int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "placeUpdateTimestamp");
            final int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "placeSynced");
            // For a query of three rows the list starts with capacity 3 and ends with three Places
            // in row order.
            final ArrayList list = new ArrayList<Place>(query.getCount());
            while (query.moveToNext()) {
                final Place place = new Place();
                place.setId(query.getString(columnIndexOrThrow));
                place.setOwnerId(query.getInt(columnIndexOrThrow2));
                place.setName(query.getString(columnIndexOrThrow3));
                place.setLocationName((String) (query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4)));
                place.setLocationAddress((String) (query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5)));
                place.setLocationLatitude((Double) (query.isNull(columnIndexOrThrow6) ? null : query.getDouble(columnIndexOrThrow6)));
                place.setLocationLongitude((Double) (query.isNull(columnIndexOrThrow7) ? null : query.getDouble(columnIndexOrThrow7)));
                // A stored placeDeleted of 0 gives false; any other value gives true.
                final boolean b = query.getInt(columnIndexOrThrow8) != 0;
                place.setDeleted(b);
                place.setUpdateTimestamp(query.getLong(columnIndexOrThrow9));
                place.setSynced(query.getInt(columnIndexOrThrow10) != 0);
                list.add(place);
            }
            // The cursor is closed in finally after this list is produced.
            return list;
        } finally {
            query.close();
        }
    }
}
