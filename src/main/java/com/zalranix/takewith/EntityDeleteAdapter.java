/*
 * Room adapter that runs one update or delete statement per entity. The same kind value chooses
 * both the SQL and how its parameters are bound. For updates it reuses an insert adapter's binder
 * to fill the SET columns, then binds the WHERE key columns after them. Room takes the statement
 * from createQuery and calls bind once per entity.
 */
package com.zalranix.takewith;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.PlaceThing;

/**
 * Update or delete of one row by its key, picked by kind: 4 updates a place, 5 a place_thing link
 * (their columns bound as the insert adapter binds them), 7 deletes a change action, 8 a done
 * state.
 */
public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final MultiTableInsertAdapter rowBinder;

    public EntityDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        // Kind 4 gets the place row binder (11) and every other kind the place_thing one (12).
        // Only kinds 4 and 5 call it.
        this.rowBinder = new MultiTableInsertAdapter(database, kind == 4 ? 11 : 12);
    }

    @Override
    public final String createQuery() {
        // Any kind other than 4, 5 or 7 falls through to the done_state delete.
        switch (kind) {
            case 4:
                return "UPDATE OR ABORT `place` SET `placeId` = ?,`ownerId` = ?,`name` = ?,`locationName` = ?,`locationAddress` = ?,`locationLatitude` = ?,`locationLongitude` = ?,`placeDeleted` = ?,`placeUpdateTimestamp` = ?,`placeSynced` = ? WHERE `placeId` = ?";
            case 5:
                return "UPDATE OR ABORT `place_thing` SET `userId` = ?,`placeId` = ?,`thingId` = ?,`placeThingSynced` = ?,`placeThingDeleted` = ?,`placeThingUpdateTimestamp` = ? WHERE `placeId` = ? AND `thingId` = ?";
            case 7:
                return "DELETE FROM `change_action` WHERE `id` = ?";
            default:
                return "DELETE FROM `done_state` WHERE `stateId` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object it) {
        switch (kind) {
            case 4:
                rowBinder.bind(statement, it);
                // The row binder fills parameters 1 to 10, the ten SET columns, so the place id
                // for the WHERE goes in 11.
                statement.bindString(11, ((Place) it).getId());
                return;
            case 5:
                rowBinder.bind(statement, it);
                // The six SET columns fill parameters 1 to 6, and the WHERE keys placeId and
                // thingId take 7 and 8.
                statement.bindString(7, ((PlaceThing) it).getPlaceId());
                statement.bindString(8, ((PlaceThing) it).getThingId());
                return;
            case 7:
                statement.bindString(1, ((ChangeAction) it).getId());
                return;
            default:
                statement.bindString(1, ((DoneState) it).getId());
        }
    }
}
