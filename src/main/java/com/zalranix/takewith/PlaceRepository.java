/*
 * Reads and changes places attached to tasks through Room. observePlaceForTask and observePlace
 * wrap helper objects built with this repository in ResultAdapter Completables, while delete runs
 * the DAO's prepared update in a transaction. All three subscribe on the io scheduler and deliver
 * on the Android main thread. observePlacesForTask returns a Flowable over a place and task_place
 * query. getPlacesForToday blocks the calling thread to list located places tied to tasks due
 * today for the current user. Every collaborator is supplied once through the constructor and held
 * in a final field.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import io.reactivex.Flowable;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.Place;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public final class PlaceRepository {

    public final ChangeRepository changeRepository;
    public final PlaceDao placeDao;
    public final TaskDao taskDao;
    public final RecurrenceRuleDao recurrenceDao;
    public final DoneStateDao doneStateDao;
    public final FileDao fileDao;
    public final SyncPreferences syncPreferences;
    public final AppDatabase database;
    public final GeofenceScheduler preferences;
    public final CategoryDao categoryDao;

    public PlaceRepository(final ChangeRepository changeRepository, final PlaceDao placeDao, final TaskDao taskDao, final RecurrenceRuleDao recurrenceDao, final DoneStateDao doneStateDao,
                           final FileDao fileDao, final SyncPreferences syncPreferences, final AppDatabase database, final GeofenceScheduler preferences, final CategoryDao categoryDao){
        this.changeRepository = changeRepository;
        this.placeDao = placeDao;
        this.taskDao = taskDao;
        this.recurrenceDao = recurrenceDao;
        this.doneStateDao = doneStateDao;
        this.fileDao = fileDao;
        this.syncPreferences = syncPreferences;
        this.database = database;
        this.preferences = preferences;
        this.categoryDao = categoryDao;
        System.out.println("This (" + this + ") is a singleton");
    }

    /**
     * Builds a PlaceRemover over this repository and both ids and adapts it to a Completable. The
     * work is subscribed on the io scheduler and completion is observed on the Android main
     * thread, so a UI caller can subscribe directly.
     */
    public final Completable observePlaceForTask(final String taskId, final String placeId){
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        return new ResultAdapter(new PlaceRemover(this, taskId, placeId, 1), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same scheduling as observePlaceForTask, but the wrapped helper is a PlaceAction built from
     * the whole Place.
     */
    public final Completable observePlace(final Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        return new ResultAdapter(new PlaceAction(this, place, 1), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks the place deleted (unsynced, stamped now, so the deletion reaches the server) off the
     * main thread; completion is delivered on it.
     */
    public final Completable delete(final Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // fromAction defers the update until subscription, and anything thrown inside reaches the
        // subscriber as an error instead of the caller.
        return Completable.fromAction(() -> {
            // Statement and transaction both use the DAO's own database, so the update runs on the
            // connection the statement belongs to.
            RoomDatabase db = placeDao.database;
            // Room's guard against running this blocking write inside a suspending transaction on
            // the same thread.
            db.assertNotSuspendingTransaction();
            // The DAO's shared prepared statement is borrowed here and must be given back in the
            // outer finally so later acquisitions can reuse it.
            androidx.sqlite.db.SupportSQLiteStatement statement = placeDao.updateStatement.acquire();
            // The place id fills the statement's only bound parameter.
            statement.bindString(1, place.getId());
            try {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                // Released whether or not the transaction committed.
                placeDao.updateStatement.release(statement);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each emitted result holds the task's non-deleted places reached through non-deleted links,
     * ordered by name. The Flowable is subscribed on io and observed on the main thread.
     */
    public final Flowable observePlacesForTask(final String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        // The second acquire argument is the number of ? placeholders, here the single task id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT place.* FROM place INNER JOIN task_place ON task_place.placeId = place.placeId AND taskPlaceDeleted = 0 WHERE task_place.taskId = ? AND placeDeleted = 0 ORDER BY name ASC", 1);
        query.bindString(1, taskId);
        PlaceDao placeDao = this.placeDao;
        // Both tables the SQL reads are passed in, so a change to place rows or to task links can
        // be observed, and the acquired query is handed to the PlaceQueryCallable.
        return RoomObservables.createFlowable(placeDao.database, false, new String[]{"place", "task_place"}, new PlaceQueryCallable(placeDao, query, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs synchronously on the calling thread. Returns places that have both coordinates and are
     * not deleted, linked through a live task_place row to at least one incomplete task whose
     * recurrence fields match today. DISTINCT keeps a place once even when several such tasks
     * share it.
     */
    public final ArrayList getPlacesForToday() {
        Date today = DateUtils.todayDate();
        Date yesterday = DateUtils.yesterdayDate();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is bound unchanged, so it is compared
        // directly with repeatMonth.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // 1-based number of the week within the month, counted from the first day
        int weekOfMonth = (dayOfMonth - 1) / 7 + 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is bound unchanged as
        // repeatWeekDay.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        AppCompanion companion = App.companion;
        int userId = UserSession.getInstance().getCurrentUserId();
        RoomDatabase db = placeDao.database;
        // Parameter order is as follows. Slot 1 is today, used to match a recurring task's
        // done_state row; a task with recurrenceTypeId 0 matches any of its done rows. Slots 2 and
        // 3 are today and yesterday for the repeat window, and slot 4 is today for the interval
        // test. Slots 5 to 9 are year, month, day, week and weekday, and slots 10 and 11 are the
        // user id. For the interval test, repeatStart 1000, today 1300 and repeatInterval 100 give
        // 300 % 100 = 0 and keep the task, while repeatInterval 200 leaves 100 and drops it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT place.placeId, place.* FROM place INNER JOIN task_place ON task_place.placeId = place.placeId AND taskPlaceDeleted = 0 WHERE task_place.taskId IN (SELECT task.id FROM task LEFT OUTER JOIN recurrence_rule ON recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0 LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0) WHERE (isComplete IS NULL OR isComplete = 0) AND ((repeatStart IS NULL AND repeatEnd IS NULL) OR (repeatStart <= ? AND repeatEnd >= ?)) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL) AND taskDeleted = 0 AND (category.categoryOwnerId = ? OR category_user.userId = ? OR category.categoryId IS null)) AND placeDeleted = 0 AND locationLatitude NOT NULL AND locationLongitude NOT NULL ORDER BY name ASC", 11);
        // Each timestamp slot gets NULL when the converter yields null, and a comparison with a
        // NULL parameter is never true.
        Long stateTimestamp = DateConverter.toTimestamp(today);
        if (stateTimestamp == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, stateTimestamp);
        }
        // Slots 1, 2 and 4 all take today's timestamp, converted separately for each slot.
        Long startTimestamp = DateConverter.toTimestamp(today);
        if (startTimestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, startTimestamp);
        }
        // Slot 3 is the value repeatEnd must be greater than or equal to.
        Long endTimestamp = DateConverter.toTimestamp(yesterday);
        if (endTimestamp == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, endTimestamp);
        }
        Long intervalTimestamp = DateConverter.toTimestamp(today);
        if (intervalTimestamp == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, intervalTimestamp);
        }
        // Slots 5 to 9 take plain calendar numbers, matched against repeat columns where a NULL
        // column accepts any value.
        query.bindLong(5, year);
        query.bindLong(6, month);
        query.bindLong(7, dayOfMonth);
        // For the 15th, (15 - 1) / 7 + 1 = 3, and days 29 to 31 give 5.
        query.bindLong(8, weekOfMonth);
        query.bindLong(9, dayOfWeek);
        // Binding the user id to slots 10 and 11 keeps a task when the user owns its category or
        // is an accepted, non-deleted member of it. A task with no joined category passes
        // regardless.
        long userIdValue = userId;
        query.bindLong(10, userIdValue);
        query.bindLong(11, userIdValue);
        // Same Room guard as in delete, here for a blocking read.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        ArrayList places;
        try {
            // Column indices are looked up once by name before the loop, so a missing column
            // throws here before any row is read.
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
            // Capacity is set to the row count, and an empty result yields an empty list, not
            // null.
            places = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Place place = new Place();
                place.setId(cursor.getString(placeIdIndex));
                place.setOwnerId(cursor.getInt(ownerIdIndex));
                place.setName(cursor.getString(nameIndex));
                boolean locationNameNull = cursor.isNull(locationNameIndex);
                // Nullable columns are tested with isNull first, since getDouble on a NULL column
                // does not return null. Longitude stays null unless the column has a value.
                Double longitude = null;
                place.setLocationName(locationNameNull ? null : cursor.getString(locationNameIndex));
                place.setLocationAddress(cursor.isNull(locationAddressIndex) ? null : cursor.getString(locationAddressIndex));
                place.setLocationLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                if (!cursor.isNull(longitudeIndex)) {
                    longitude = cursor.getDouble(longitudeIndex);
                }
                place.setLocationLongitude(longitude);
                // Booleans are stored as integers, and any nonzero value reads as true.
                place.setDeleted(cursor.getInt(deletedIndex) != 0);
                place.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                place.setSynced(cursor.getInt(syncedIndex) != 0);
                places.add(place);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws,
            // so the query must not be used after release.
            cursor.close();
            query.release();
        }
        return places;
    }
}
