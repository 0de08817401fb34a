/*
 * Holds, for one chosen day, the list of things linked to tasks that are not deleted, not notes,
 * not marked complete and scheduled for that day, either through a place attached to the task or
 * directly. The constructor requests today's list at once. Each later call to loadThingsForDate
 * cancels the previous subscription before starting a new one, so only one query stream is live at
 * a time. Query work runs on the io scheduler and results arrive on the main thread at a
 * ConsumerAdapter bound to this object, and onCleared disposes the shared CompositeDisposable.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import java.util.Calendar;
import java.util.Date;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class ReminderAdapter extends ViewModel {

    public final ObservableString dateState;
    /**
     * Holds the subscription of the current query: loadThingsForDate clears it before adding a new
     * one, and onCleared disposes it for good.
     */
    public final CompositeDisposable disposables;
    public final int ownerId;
    public final MutableLiveData thingsLiveData;
    public final ThingRepository thingRepository;

    public ReminderAdapter() {
        // Captured once when the object is built; each load reads the current user again for its
        // query.
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.thingsLiveData = new MutableLiveData();
        this.dateState = new ObservableString();
        this.disposables = new CompositeDisposable();
        // The repository comes from the shared component graph, and loadThingsForDate still checks
        // it for null before use.
        this.thingRepository = (ThingRepository) UserSession.components().thingRepositoryProvider.get();
        Date currentDate = Calendar.getInstance().getTime();
        // Passes the current moment, so today's list is requested as soon as the object exists.
        loadThingsForDate(currentDate);
    }

    public final void loadThingsForDate(Date date) {
        CompositeDisposable disposables = this.disposables;
        // Dropping the earlier subscription first keeps results for a previously chosen day from
        // arriving after this call and replacing the new day's list. Unlike dispose, clear leaves
        // the composite able to take the observer added at the end.
        disposables.clear();
        ThingRepository repository = this.thingRepository;
        if (repository == null) {
            // A null repository ends the method here: if throwUninitialized ever returns, the
            // throw null that follows still stops the call.
            Intrinsics.throwUninitialized("thingRepository");
            throw null;
        }
        Date dayStart = DateUtils.startOfDay(date);
        Date dayEnd = DateUtils.endOfDay(date);
        Calendar calendar = DateUtils.toCalendar(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so a date in March binds 2 for repeatMonth, and stored
        // repeat months must use the same numbering to match.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = Utils.weekIndex(day,
                1,
                7,
                1);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Read again rather than taken from ownerId, so the filter follows whoever is the current
        // user when this load starts. It is bound three times, to match the task owner, an
        // accepted shared-category member or the category owner.
        int userId = UserSession.getInstance().getCurrentUserId();
        ThingDao thingDao = repository.thingDao;
        // The SQL holds two identical task subqueries, one reached through task_place and
        // place_thing and one through task_thing, with 18 parameters each and 36 in all. Each
        // block binds, in order: the done-state day, the repeat start and end bounds, three pairs
        // for one-off tasks, the interval anchor, then year, month, day, week and weekday, and
        // finally the user id three times. Adding or moving a placeholder means renumbering every
        // bind below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT thing.thingId, thing.* FROM thing LEFT OUTER JOIN task_thing ON task_thing.thingId = thing.thingId AND taskThingDeleted = 0 LEFT OUTER JOIN place_thing ON place_thing.thingId = thing.thingId AND placeThingDeleted = 0 WHERE (place_thing.placeId IN (SELECT place.placeId FROM place INNER JOIN task_place ON task_place.placeId = place.placeId AND taskPlaceDeleted = 0 WHERE placeDeleted = 0 AND task_place.taskId IN (SELECT task.id FROM task LEFT OUTER JOIN recurrence_rule ON recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0 LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0) WHERE taskDeleted = 0 AND task.isNote = 0 AND (isComplete IS NULL OR isComplete = 0) AND ((recurrenceTypeId <> 0 AND repeatStart <= ? AND repeatEnd >= ?) OR (recurrenceTypeId = 0 AND ((startDateTimestamp BETWEEN ? AND ?) OR (endDateTimestamp BETWEEN ? AND ?) OR (startDateTimestamp <= ? AND endDateTimestamp >= ?) ))) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL) AND (task.ownerId = ? OR category_user.userId = ? OR category.categoryOwnerId = ?) )) OR (task_thing.taskId IN (SELECT task.id FROM task LEFT OUTER JOIN recurrence_rule ON recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0 LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0) WHERE taskDeleted = 0 AND task.isNote = 0 AND (isComplete IS NULL OR isComplete = 0) AND ((recurrenceTypeId <> 0 AND repeatStart <= ? AND repeatEnd >= ?) OR (recurrenceTypeId = 0 AND ((startDateTimestamp BETWEEN ? AND ?) OR (endDateTimestamp BETWEEN ? AND ?) OR (startDateTimestamp <= ? AND endDateTimestamp >= ?) ))) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL) AND (task.ownerId = ? OR category_user.userId = ? OR category.categoryOwnerId = ?) ))) AND thingDeleted = 0 ORDER BY name ASC", 36);
        // A null timestamp is bound as SQL NULL, and a comparison against NULL is never true, so a
        // condition that rests on that value alone cannot match.
        Long l = DateConverter.toTimestamp(dayStart);
        if (l == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, l);
        }
        Long l2 = DateConverter.toTimestamp(dayStart);
        if (l2 == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, l2);
        }
        // Parameter 3 is repeatEnd >= ?, so a recurring task must last through the end of the day,
        // while parameter 2 requires it to have started by the start of the day.
        Long l3 = DateConverter.toTimestamp(dayEnd);
        if (l3 == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, l3);
        }
        // Parameters 4 to 9 cover one-off tasks: a start inside the day (4, 5), an end inside the
        // day (6, 7), or a span that begins by day start and ends at or after day end (8, 9). A
        // task running from the previous evening to the next morning matches only that last pair.
        Long l4 = DateConverter.toTimestamp(dayStart);
        if (l4 == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, l4);
        }
        Long l5 = DateConverter.toTimestamp(dayEnd);
        if (l5 == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, l5);
        }
        Long l6 = DateConverter.toTimestamp(dayStart);
        if (l6 == null) {
            query.bindNull(6);
        } else {
            query.bindLong(6, l6);
        }
        Long l7 = DateConverter.toTimestamp(dayEnd);
        if (l7 == null) {
            query.bindNull(7);
        } else {
            query.bindLong(7, l7);
        }
        Long l8 = DateConverter.toTimestamp(dayStart);
        if (l8 == null) {
            query.bindNull(8);
        } else {
            query.bindLong(8, l8);
        }
        Long l9 = DateConverter.toTimestamp(dayEnd);
        if (l9 == null) {
            query.bindNull(9);
        } else {
            query.bindLong(9, l9);
        }
        // Parameter 10 anchors the interval test: day start minus repeatStart must be an exact
        // multiple of repeatInterval. A difference of 6 passes with an interval of 3 (remainder 0)
        // and fails with 4 (remainder 2), and a task with no interval skips the test.
        Long l10 = DateConverter.toTimestamp(dayStart);
        if (l10 == null) {
            query.bindNull(10);
        } else {
            query.bindLong(10, l10);
        }
        // These fill the optional repeat filters. A task whose field is NULL ignores that filter,
        // so a rule that sets only repeatWeekDay matches every day with that weekday.
        query.bindLong(11, year);
        query.bindLong(12, month);
        query.bindLong(13, day);
        query.bindLong(14, week);
        query.bindLong(15, weekDay);
        query.bindLong(16, userId);
        query.bindLong(17, userId);
        query.bindLong(18, userId);
        // Parameters 19 to 36 repeat 1 to 18 in the same order for the task_thing branch, and the
        // two blocks must be kept in step.
        Long l11 = DateConverter.toTimestamp(dayStart);
        if (l11 == null) {
            query.bindNull(19);
        } else {
            query.bindLong(19, l11);
        }
        Long l12 = DateConverter.toTimestamp(dayStart);
        if (l12 == null) {
            query.bindNull(20);
        } else {
            query.bindLong(20, l12);
        }
        Long l13 = DateConverter.toTimestamp(dayEnd);
        if (l13 == null) {
            query.bindNull(21);
        } else {
            query.bindLong(21, l13);
        }
        Long l14 = DateConverter.toTimestamp(dayStart);
        if (l14 == null) {
            query.bindNull(22);
        } else {
            query.bindLong(22, l14);
        }
        Long l15 = DateConverter.toTimestamp(dayEnd);
        if (l15 == null) {
            query.bindNull(23);
        } else {
            query.bindLong(23, l15);
        }
        Long l16 = DateConverter.toTimestamp(dayStart);
        if (l16 == null) {
            query.bindNull(24);
        } else {
            query.bindLong(24, l16);
        }
        Long l17 = DateConverter.toTimestamp(dayEnd);
        if (l17 == null) {
            query.bindNull(25);
        } else {
            query.bindLong(25, l17);
        }
        Long l18 = DateConverter.toTimestamp(dayStart);
        if (l18 == null) {
            query.bindNull(26);
        } else {
            query.bindLong(26, l18);
        }
        Long l19 = DateConverter.toTimestamp(dayEnd);
        if (l19 == null) {
            query.bindNull(27);
        } else {
            query.bindLong(27, l19);
        }
        Long l20 = DateConverter.toTimestamp(dayStart);
        if (l20 == null) {
            query.bindNull(28);
        } else {
            query.bindLong(28, l20);
        }
        query.bindLong(29, year);
        query.bindLong(30, month);
        query.bindLong(31, day);
        query.bindLong(32, week);
        query.bindLong(33, weekDay);
        query.bindLong(34, userId);
        query.bindLong(35, userId);
        query.bindLong(36, userId);
        // The table names passed with the query cover every table the SQL reads in both branches,
        // so keep this list in step when the query gains or drops a table.
        Flowable observable = RoomObservables.createFlowable(thingDao.database, false,
                new String[]{"thing", "task_thing", "place_thing", "place", "task_place", "task", "recurrence_rule",
                "done_state", "category", "category_user"},
                new ThingQueryCallable(thingDao, query, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerAdapter adapter = new ConsumerAdapter(this, 1);
        // No handler is written here: RxJava's ON_ERROR_MISSING consumer reports a failing query
        // through RxJava's global error handling instead of in this class.
        Consumer errorHandler = Functions.ON_ERROR_MISSING;
        ObserverWrapper observer = new ObserverWrapper(adapter, errorHandler);
        observable.subscribe(observer);
        // Keeping the observer in the composite lets the next load or onCleared cancel it.
        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        // Unlike clear, dispose also cancels anything added to the composite afterwards, which
        // suits a ViewModel that has ended.
        disposables.dispose();
    }
}
