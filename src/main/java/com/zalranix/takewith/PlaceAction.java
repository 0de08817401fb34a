/*
 * Marks the place unsynced and stamps it before inserting, so the stored row carries both. The
 * insert runs in a Room transaction, and only then is the change recorded with the place's id and
 * name, with isNew choosing between created and edited. Runs on the calling thread and returns
 * Unit.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.Place;
import java.util.concurrent.Callable;
import kotlin.Unit;

/** Saves a place (kind 1): stored unsynced and stamped now, then recorded as created or edited. */
public final class PlaceAction implements Callable {
    public final PlaceRepository repository;
    public final Place place;
    public final int kind;

    public PlaceAction(PlaceRepository repository, Place place, int kind) {
        this.repository = repository;
        this.place = place;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        place.setSynced(false);
        place.setUpdateTimestamp(System.currentTimeMillis());
        RoomDatabase database = repository.placeDao.database;
        database.runInTransaction(() -> repository.placeDao.insertAdapter.insert(place));
        ChangeType changeType = place.isNew() ? ChangeType.PLACE_CREATED : ChangeType.PLACE_EDITED;
        repository.changeRepository.record(ChangeAction.Companion.buildPlaceAction(place.getId(), place.getName(), changeType));
        return Unit.INSTANCE;
    }
}
