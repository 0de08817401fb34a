/*
 * Handles a geofence transition passed in as input data. For transition type 1 it loads every
 * non-deleted task linked to any of the triggering place ids, along with a done state: today's for
 * a recurring task, or any non-deleted one for a task whose recurrence type id is 0. It then shows
 * a reminder for each task that is not complete. The query is built by hand with one placeholder
 * per place id, read inside a Room transaction, and mapped column by column into Task and
 * DoneState objects wrapped in TaskToGeofence. Any other transition type is only logged, and every
 * path that returns reports success.
 */
package com.zalranix.takewith.workers;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.content.Context;
import android.database.Cursor;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppInjector;
import kotlin.collections.ArraysKt;
import com.zalranix.takewith.CalendarUtils2;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import com.zalranix.takewith.DateConverter;
import com.zalranix.takewith.DbUtil;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.TaskPriorityCompanion;
import com.zalranix.takewith.R;
import com.zalranix.takewith.TypeCompanions;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskToGeofence;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class GeofenceTransitionsWorker extends CoroutineWorker {
    public final TaskRepository taskRepository;
    public final NotificationUtils notificationUtils;

    /**
     * Dependencies are taken from the app-wide component when the worker is constructed, so they
     * are fixed before doWork runs.
     */
    public GeofenceTransitionsWorker(Context context, WorkerParameters params) {
        super(context, params);
        AppComponent component = AppInjector.getAppComponent();
        this.taskRepository = component.taskRepositoryProvider.get();
        PlaceRepository placeRepository = component.placeRepositoryProvider.get();
        this.notificationUtils = component.notificationUtilsProvider.get();
    }

    @Override
    public final Object doWork(Continuation continuation) {
        // A missing key reads as 0, which is not 1, so such a run falls through to the logging
        // branch.
        int geofenceTransition = getInputData().getInt("geofenceTransition", 0);
        String[] triggeringGeofenceIds = getInputData().getStringArray("triggeringGeofenceIds");
        // Without place ids there is nothing to query, so the work ends as a success rather than a
        // retry.
        if (triggeringGeofenceIds == null) {
            return ListenableWorker.Result.success();
        }
        Context context = getApplicationContext();
        // The hour, minute, second and millisecond fields are all passed as 0, so the date is the
        // start of the current day. That value is both bound into the query and handed to the
        // reminders.
        if (geofenceTransition == 1) {
            // використовуємо дату поточного дні
            Date date = CalendarUtils2.setDate(CalendarUtils2.calendarOf(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.MILLISECOND, 0);

            Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");

            // отримуємо задачі для вказаних мiсць (повторюванi на сьогоднi)
            TaskRepository taskRepository = this.taskRepository;
            // The null branch always ends in an exception, so the query code below only runs with
            // a repository.
            if (taskRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                throw null;
            }
            List<String> placeIds = ArraysKt.toList(triggeringGeofenceIds);
            RoomDatabase database = taskRepository.taskDao.database;
            // The left outer join attaches a done state when the task's recurrence type id is 0,
            // or when the state's date equals the bound day and the type is recurring. Deleted
            // links and deleted states are excluded in the join conditions, and deleted tasks in
            // the WHERE clause. A task with no matching state still comes back, with null
            // done_state columns.
            StringBuilder builder = new StringBuilder("SELECT task.*, done_state.* FROM task INNER JOIN task_place ON task_place.taskId = task.id AND taskPlaceDeleted = 0 LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) WHERE task_place.placeId IN (");
            int placeCount = placeIds.size();
            StringUtil.appendPlaceholders(builder, placeCount);
            // The argument count is one for the state date plus one per place id. For ids
            // ["a","b"] the IN list becomes "?,?", the count is 3, the date goes to index 1, "a"
            // to 2 and "b" to 3.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(") AND taskDeleted = 0").toString(), placeCount + 1);
            Long timestamp = DateConverter.toTimestamp(date);
            // With a null timestamp, the comparison stateDateTimestamp = NULL is never true, so
            // recurring tasks get no done state.
            if (timestamp == null) {
                query.bindNull(1);
            } else {
                query.bindLong(1, timestamp);
            }
            // the first argument is the state date, place ids start at index 2
            int argIndex = 2;
            for (String placeId : placeIds) {
                query.bindString(argIndex, placeId);
                argIndex++;
            }
            // Room's check rejects this call on the main thread; a CoroutineWorker's doWork is
            // expected to run off it.
            database.assertNotMainThread();
            // The read runs in a transaction, which is marked successful only after every row has
            // been mapped. endTransaction in the outer finally runs whether or not that happened.
            database.beginTransaction();
            List<TaskToGeofence> taskToGeofenceList;
            try {
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // here and aborts the whole read. "id" is the task's key, and "taskId" is the
                    // done_state column, because only task.* and done_state.* are selected.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int isNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNote");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int priorityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priorityId");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTimestamp");
                    int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTimestamp");
                    int allStartDateDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allStartDateDay");
                    int allEndDateDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allEndDateDay");
                    int hasDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasDuration");
                    int catIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catId");
                    int subTasksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subTasksCount");
                    int recurrenceTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrenceTypeId");
                    int recurrenceRuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurrenceRule");
                    int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
                    int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDateTimestamp");
                    int taskDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskDeleted");
                    int taskUpdateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskUpdateTimestamp");
                    int taskSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskSynced");
                    int todayTaskOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todayTaskOrderId");
                    int priorityTaskOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priorityTaskOrderId");
                    int categoryTaskOrderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryTaskOrderId");
                    int snoozeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskSnoozeTimestamp");
                    int stateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateId");
                    int stateTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int doneSubTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneSubTaskId");
                    int doneUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneUserId");
                    int stateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateDateTimestamp");
                    int doneDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneDateTimestamp");
                    int isCompleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComplete");
                    int doneStateSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneStateSynced");
                    int doneStateDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneStateDeleted");
                    int doneStateUpdateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doneStateUpdateTimestamp");
                    // The list is presized to the row count, so one entry is added per joined row.
                    taskToGeofenceList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Task task = new Task();
                        task.setId(cursor.getString(idIndex));
                        task.setOwnerId(cursor.getInt(ownerIdIndex));
                        task.setNote(cursor.getInt(isNoteIndex) != 0);
                        task.setTitle(cursor.getString(titleIndex));
                        // Only columns that may hold NULL are checked with isNull first; the
                        // others are read directly as strings, ints or longs.
                        task.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                        task.setColor(cursor.getInt(colorIndex));
                        task.setPriority(TaskPriorityCompanion.fromValue(cursor.getInt(priorityIdIndex)));
                        // A NULL timestamp is passed to the converter as null instead of being
                        // read as 0.
                        task.setStartDate(DateConverter.fromTimestamp(cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex))));
                        task.setEndDate(DateConverter.fromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                        task.setAllStartDateDay(cursor.getInt(allStartDateDayIndex) != 0);
                        task.setAllEndDateDay(cursor.getInt(allEndDateDayIndex) != 0);
                        task.setHasDuration(cursor.getInt(hasDurationIndex) != 0);
                        task.setCategoryId(cursor.getString(catIdIndex));
                        task.setSubTasksCount(cursor.getInt(subTasksCountIndex));
                        task.setRecurrenceType(TypeCompanions.recurrenceTypeFromId(cursor.getInt(recurrenceTypeIdIndex)));
                        task.setRecurrenceRule(cursor.isNull(recurrenceRuleIndex) ? null : cursor.getString(recurrenceRuleIndex));
                        task.setTimeZone(cursor.isNull(timeZoneIndex) ? null : cursor.getString(timeZoneIndex));
                        task.setCreateDate(DateConverter.fromTimestamp(cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex))));
                        task.setDeleted(cursor.getInt(taskDeletedIndex) != 0);
                        task.setUpdateTimestamp(cursor.getLong(taskUpdateTimestampIndex));
                        task.setSynced(cursor.getInt(taskSyncedIndex) != 0);
                        task.setTodayTaskOrderId(cursor.isNull(todayTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(todayTaskOrderIdIndex)));
                        task.setPriorityTaskOrderId(cursor.isNull(priorityTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(priorityTaskOrderIdIndex)));
                        task.setCategoryTaskOrderId(cursor.isNull(categoryTaskOrderIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryTaskOrderIdIndex)));
                        task.setSnoozeDate(DateConverter.fromTimestamp(cursor.isNull(snoozeDateIndex) ? null : Long.valueOf(cursor.getLong(snoozeDateIndex))));

                        // the done state comes from an outer join, so all of its columns may be null
                        DoneState state;
                        // Each of these columns is NULL only when the outer join found no
                        // done_state row. The state is left null only if all ten are NULL; a
                        // single non-null value makes the code build a DoneState.
                        if (cursor.isNull(stateIdIndex) && cursor.isNull(stateTaskIdIndex) && cursor.isNull(doneSubTaskIdIndex)
                                && cursor.isNull(doneUserIdIndex) && cursor.isNull(stateDateIndex) && cursor.isNull(doneDateIndex)
                                && cursor.isNull(isCompleteIndex) && cursor.isNull(doneStateSyncedIndex)
                                && cursor.isNull(doneStateDeletedIndex) && cursor.isNull(doneStateUpdateTimestampIndex)) {
                            state = null;
                        } else {
                            state = new DoneState();
                            state.setId(cursor.getString(stateIdIndex));
                            state.setTaskId(cursor.getString(stateTaskIdIndex));
                            state.setSubTaskId(cursor.getString(doneSubTaskIdIndex));
                            state.setDoneUserId(cursor.getInt(doneUserIdIndex));
                            Date stateDate = DateConverter.fromTimestamp(cursor.isNull(stateDateIndex) ? null : Long.valueOf(cursor.getLong(stateDateIndex)));
                            // The state date must be present; a missing one throws before the
                            // transaction is marked successful, so no reminders are shown for any
                            // task.
                            if (stateDate == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            state.stateDate = stateDate;
                            state.setDoneDate(DateConverter.fromTimestamp(cursor.isNull(doneDateIndex) ? null
                                    : Long.valueOf(cursor.getLong(doneDateIndex))));
                            state.setComplete(cursor.getInt(isCompleteIndex) != 0);
                            state.setSynced(cursor.getInt(doneStateSyncedIndex) != 0);
                            state.setDeleted(cursor.getInt(doneStateDeletedIndex) != 0);
                            state.setUpdateTimestamp(cursor.getLong(doneStateUpdateTimestampIndex));
                        }
                        TaskToGeofence taskToGeofence = new TaskToGeofence();
                        taskToGeofence.task = task;
                        taskToGeofence.setDoneState(state);
                        taskToGeofenceList.add(taskToGeofence);
                    }
                    // This line is reached only after the loop has mapped every row without
                    // throwing.
                    database.setTransactionSuccessful();
                } finally {
                    // Closing the cursor and releasing the query happen even when mapping throws;
                    // release hands the query back to Room.
                    cursor.close();
                    query.release();
                }
            } finally {
                database.endTransaction();
            }

            // Reminders are shown only after the transaction has ended, so no notification work
            // runs while the database is held.
            for (TaskToGeofence taskToGeofence : taskToGeofenceList) {
                DoneState doneState = taskToGeofence.getDoneState();
                // A null state means nothing was recorded for today, or at all for a task with
                // recurrence type 0. Either case counts as not done and shows a reminder; only a
                // state with isComplete set suppresses it.
                if (doneState == null || !doneState.isComplete()) {
                    // The reminder receives today's start-of-day time in milliseconds, the same
                    // instant that was bound as the state date.
                    notificationUtils.showTaskReminder(context, taskToGeofence.getTask(), date.getTime(), null);
                }
            }
        } else {
            // The message comes from a string resource with the transition value filled in. The
            // worker still returns success, so such input is never retried.
            Logger.log(context.getString(R.string.geofence_transition_invalid_type, new Integer(geofenceTransition)));
        }

        return ListenableWorker.Result.success();
    }
}
