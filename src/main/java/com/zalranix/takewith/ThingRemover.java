/*
 * Writes one PlaceThing or TaskThing link row through the matching insert adapter inside a
 * transaction. Unlinking is also a write, never a row removal. call() returns Unit, so callers can
 * run it as a Callable on whatever thread they choose.
 */
package com.zalranix.takewith;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import com.zalranix.takewith.datasource.db.table.PlaceThing;
import com.zalranix.takewith.datasource.db.table.TaskThing;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Links a thing to its owner or unlinks it, by kind: 0 unlinks it from the place ownerId, 1 from
 * the task ownerId, 2 links it to the place, 3 to the task. An unlinked row is kept flagged deleted
 * so the change can be synced; every written row is unsynced and stamped now.
 */
public final class ThingRemover implements Callable {
    public final ThingRepository repository;
    public final String ownerId;
    public final String thingId;
    public final int kind;

    public ThingRemover(ThingRepository repository, String ownerId, String thingId, int kind) {
        this.repository = repository;
        this.ownerId = ownerId;
        this.thingId = thingId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        Object link;
        EntityInsertionAdapter adapter;
        RoomDatabase database;
        // Any kind other than 0 or 2 takes the task branch, and only kind 1 sets deleted there.
        // Example: kind 3 writes a TaskThing with deleted false.
        if (kind == 0 || kind == 2) {
            PlaceThing placeThing = new PlaceThing(ownerId, thingId);
            placeThing.setDeleted(kind == 0);
            placeThing.setSynced(false);
            // The timestamp is wall-clock milliseconds at the moment of the call.
            placeThing.setUpdateTimestamp(System.currentTimeMillis());
            link = placeThing;
            adapter = repository.preferenceDao.insertAdapter;
            database = repository.preferenceDao.database;
        } else {
            TaskThing taskThing = new TaskThing(ownerId, thingId);
            taskThing.setDeleted(kind == 1);
            taskThing.setSynced(false);
            taskThing.setUpdateTimestamp(System.currentTimeMillis());
            link = taskThing;
            adapter = repository.syncDao.widgetDao;
            database = repository.syncDao.database;
        }
        // The insert runs inside runInTransaction, so a failure rolls the write back and the
        // exception reaches the caller.
        database.runInTransaction(() -> adapter.insert(link));
        return Unit.INSTANCE;
    }
}
