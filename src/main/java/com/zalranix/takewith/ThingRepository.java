/*
 * Gathers the app's DAOs, the database and helper objects in one object and exposes Rx operations
 * on things. Writes wrap a task in a Callable, run it on the RxJava io scheduler and deliver
 * completion on the Android main thread. The place query instead returns a Room Flowable that runs
 * again whenever the thing or place_thing table changes.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executors;
import io.reactivex.Flowable;
import androidx.room.RoomSQLiteQuery;
import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.Thing;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Repository for accessing the database
 */
public final class ThingRepository {

    public final TaskThingRepository placeDao;

    public final ThingDao thingDao;

    public final TaskDao categoryDao;

    public final PlaceDao sourceDao;
    public final DaoProvider syncDao;

    public final TableDaos preferenceDao;
    public final ChangeRepository clock;

    public final AppDatabase database;

    public final SyncUtils imageStore;

    public ThingRepository(TaskThingRepository placeDao,
                      ThingDao thingDao,
                      TaskDao categoryDao,
                      PlaceDao sourceDao,
                      DaoProvider syncDao,
                      TableDaos preferenceDao,
                      ChangeRepository clock,
                      AppDatabase database,
                      SyncUtils imageStore) {
        this.placeDao = placeDao;
        this.thingDao = thingDao;
        this.categoryDao = categoryDao;
        this.sourceDao = sourceDao;
        this.syncDao = syncDao;
        this.preferenceDao = preferenceDao;
        this.clock = clock;
        this.database = database;
        this.imageStore = imageStore;
        System.out.println("This (" + this + ") is a singleton");
    }

    /**
     * Executors.callable turns the task into a Callable with a null result, so the Completable
     * only signals completion or error. The task gets the thing first, whereas delete builds the
     * same task type with the repository first.
     */
    public final Completable saveThing(Thing thing) {
        Intrinsics.checkNotNullParameter(thing, "thing");
        ResultAdapter d = new ResultAdapter(Executors.callable(new ThingSaveTask(thing, this)), 0);
        Completable i = d.subscribeOn(Schedulers.io());
        return i.observeOn(AndroidSchedulers.mainThread());
    }

    /** Deletes the thing and its links to places and tasks, off the main thread. */
    public final Completable delete(Thing thing) {
        Intrinsics.checkNotNullParameter(thing, "thing");
        return new ResultAdapter(Executors.callable(new ThingSaveTask(this, thing)), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Flowable getThingsForPlace(String placeId) {
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        // Only links with placeThingDeleted = 0 count, so a soft-deleted link hides the thing from
        // this place; results are sorted by name, and the single ? slot is bound below at index 1,
        // since bind indices start at 1.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM thing INNER JOIN place_thing ON place_thing.thingId = thing.thingId AND placeThingDeleted = 0 WHERE place_thing.placeId = ? ORDER BY name ASC", 1);
        roomSQLiteQuery.bindString(1, placeId);
        ThingDao dao = this.thingDao;
        // Listing both tables means a change to either, such as a new place_thing row, makes Room
        // run the query again and emit the fresh list.
        return RoomObservables.createFlowable(dao.database, false, new String[]{"thing", "place_thing"}, new ThingQueryCallable(dao, roomSQLiteQuery, 4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
