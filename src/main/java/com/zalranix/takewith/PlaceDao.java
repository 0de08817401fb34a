/*
 * Reads places from the Room database with hand-written queries. Each query acquires a pooled
 * RoomSQLiteQuery, binds the place id and runs on the calling thread, and the cursor is always
 * closed and the query released in a finally block. findPlaceName fetches only the name and
 * ignores the deleted flag. findPlace maps a full Place row and skips rows marked deleted. The
 * insert adapter and update statement are built on the same database and exposed for writes.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Place;

public final class PlaceDao {

    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final TaskSqlStatement updateStatement;

    public PlaceDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiTableInsertAdapter(database, 11);
        new EntityDeleteAdapter(database, 4);
        this.updateStatement = new TaskSqlStatement(database, 6);
    }

    /**
     * Returns null both when no row matches and when the matching row's name is NULL.
     */
    public final String findPlaceName(String placeId) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT place.name FROM place WHERE placeId = ? LIMIT 1", 1);
        sqlQuery.bindString(1, placeId);
        AppDatabase_Impl db = this.database;
        // Room rejects this blocking read when the calling thread is inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, sqlQuery, false);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            }
            return null;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }

    /**
     * Returns null when no row matches or when the place is flagged deleted, so callers cannot
     * tell these two cases apart.
     */
    public final Place findPlace(String placeId) {
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE placeId = ? AND placeDeleted = 0 LIMIT 1", 1);
        sqlQuery.bindString(1, placeId);
        AppDatabase_Impl db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, sqlQuery, false);
        try {
            // Indexes are looked up by column name, so a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int locationNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationName");
            int locationAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationAddress");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationLatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationLongitude");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeUpdateTimestamp");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeSynced");
            Place place = null;
            if (cursor.moveToFirst()) {
                Place loadedPlace = new Place();
                loadedPlace.setId(cursor.getString(placeIdIndex));
                loadedPlace.setOwnerId(cursor.getInt(ownerIdIndex));
                loadedPlace.setName(cursor.getString(nameIndex));
                // Location fields are nullable: NULL columns stay null instead of becoming empty
                // strings or 0.0.
                loadedPlace.setLocationName(cursor.isNull(locationNameIndex) ? null : cursor.getString(locationNameIndex));
                loadedPlace.setLocationAddress(cursor.isNull(locationAddressIndex) ? null : cursor.getString(locationAddressIndex));
                loadedPlace.setLocationLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                loadedPlace.setLocationLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                // SQLite stores booleans as integers, and any nonzero value reads as true, so 1
                // and 2 both give true.
                loadedPlace.setDeleted(cursor.getInt(deletedIndex) != 0);
                loadedPlace.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                loadedPlace.setSynced(cursor.getInt(syncedIndex) != 0);
                place = loadedPlace;
            }
            return place;
        } finally {
            cursor.close();
            sqlQuery.release();
        }
    }
}
