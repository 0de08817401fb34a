/*
 * loadPlacesForDate works out the day's bounds and calendar fields and binds them to one Room
 * query. It subscribes to that query as a Flowable that runs on the io scheduler and delivers on
 * the main thread into placesLiveData. The subscription sits in disposables, which each new load
 * clears and onCleared disposes.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomSQLiteQuery;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds one live query of the places of a chosen day's tasks and replaces it whenever the day
 * changes; the tasks are chosen as for the day's things (ReminderAdapter).
 */
public final class TodayPlacesViewModel extends ViewModel {
    public final MutableLiveData placesLiveData = new MutableLiveData();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Taken once from the session's components when the view model is built.
     */
    public final PlaceRepository placeRepository = (PlaceRepository) UserSession.components().placeRepositoryProvider.get();

    public final void loadPlacesForDate(Date date) {
        // clear drops the previous day's subscription but keeps the container usable; after
        // dispose, later adds would be refused.
        this.disposables.clear();
        long dayStart = DateUtils.startOfDay(date).getTime();
        long dayEnd = DateUtils.endOfDay(date).getTime();
        Calendar calendar = DateUtils.toCalendar(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int userId = UserSession.getInstance().getCurrentUserId();
        PlaceDao placeDao = this.placeRepository.placeDao;
        // The query has 18 placeholders, the count given to acquire. Slot 1 is the done-state day,
        // 2 and 3 the repeat range, 4 to 9 the one-off task's ranges, 10 the base of the repeat
        // interval, 11 to 15 calendar fields and 16 to 18 the user. A one-off task matches when
        // its start falls inside the day, its end falls inside the day, or it spans the whole day.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT place.placeId, place.* FROM place INNER JOIN task_place ON task_place.placeId = place.placeId AND taskPlaceDeleted = 0 WHERE placeDeleted = 0 AND task_place.taskId IN (SELECT task.id FROM task LEFT OUTER JOIN recurrence_rule ON recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0 LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0) WHERE taskDeleted = 0 AND task.isNote = 0 AND (isComplete IS NULL OR isComplete = 0) AND ((recurrenceTypeId <> 0 AND repeatStart <= ? AND repeatEnd >= ?) OR (recurrenceTypeId = 0 AND ((startDateTimestamp BETWEEN ? AND ?) OR (endDateTimestamp BETWEEN ? AND ?) OR (startDateTimestamp <= ? AND endDateTimestamp >= ?) ))) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL) AND (task.ownerId = ? OR category_user.userId = ? OR category.categoryOwnerId = ?) ) ORDER BY name ASC", 18);
        // Slots 1 to 10 take the day's start and end in the order the SQL names them.
        long[] bounds = {dayStart, dayStart, dayEnd, dayStart, dayEnd, dayStart, dayEnd, dayStart, dayEnd, dayStart};
        for (int i = 0; i < bounds.length; i++) {
            query.bindLong(i + 1, bounds[i]);
        }
        query.bindLong(11, calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January binds 0.
        query.bindLong(12, calendar.get(Calendar.MONTH));
        query.bindLong(13, day);
        query.bindLong(14, Utils.weekIndex(day, 1, 7, 1));
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7.
        query.bindLong(15, calendar.get(Calendar.DAY_OF_WEEK));
        // One user id fills the three ownership tests: the user's own task, a shared category the
        // user accepted, or a category the user owns.
        query.bindLong(16, userId);
        query.bindLong(17, userId);
        query.bindLong(18, userId);
        // The table list names every table the SQL reads. subscribeOn io keeps the query off the
        // main thread, and observeOn main is needed because LiveData.setValue must run on the main
        // thread.
        this.disposables.add(RoomObservables.createFlowable(placeDao.database, false,
                new String[]{"place", "task_place", "task", "recurrence_rule", "done_state", "category", "category_user"},
                new PlaceQueryCallable(placeDao, query, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.placesLiveData::setValue));
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
