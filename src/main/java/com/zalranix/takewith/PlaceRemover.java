/*
 * Callable that writes one link row between a task and a place inside a Room transaction and
 * returns Unit. The row is flagged deleted for kind 0 and live for any other kind.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.table.TaskPlace;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Unlinks (kind 0) or links (kind 1) the place placeId and the task taskId. An unlinked row is
 * kept flagged deleted so the change can be synced; the row is unsynced and stamped now.
 */
public final class PlaceRemover implements Callable {
    public final PlaceRepository repository;
    public final String taskId;
    public final String placeId;
    public final int kind;

    public PlaceRemover(PlaceRepository repository, String taskId, String placeId, int kind) {
        this.repository = repository;
        this.taskId = taskId;
        this.placeId = placeId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        TaskPlace taskPlace = new TaskPlace(taskId, placeId);
        // Any kind other than 0 writes a live link.
        taskPlace.setDeleted(kind == 0);
        taskPlace.setSynced(false);
        // Stamped with the wall clock at the moment call runs, not when the object was built.
        taskPlace.setUpdateTimestamp(System.currentTimeMillis());
        RoomDatabase database = repository.placeDao.database;
        // Run inside runInTransaction, so the row is written whole or not at all.
        database.runInTransaction(() -> new MultiTableInsertAdapter(database, 25).insert(taskPlace));
        return Unit.INSTANCE;
    }
}
