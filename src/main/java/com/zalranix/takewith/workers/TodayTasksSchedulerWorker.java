/*
 * Rebuilds the alarms for reminders that fire today, as a background WorkManager job. It runs only
 * when a stored auth token is non-empty and otherwise asks WorkManager to retry. It cancels every
 * alarm id saved in the scheduler's preferences and clears that saved set. It then walks seven
 * calendar days starting from yesterday, runs one Room query per day for the current user's tasks
 * on that day, and builds each task with its done state, reminders and recurrence rules. It keeps
 * tasks that are not done and have a reminder whose trigger time falls inside today, then hands
 * them all to the alarm scheduler in one call.
 */
package com.zalranix.takewith.workers;

import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppLocator;
import com.zalranix.takewith.AlarmScheduler;
import com.zalranix.takewith.DateConverter;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.DbUtil;
import com.zalranix.takewith.TaskPriorityCompanion;
import com.zalranix.takewith.ReminderType;
import com.zalranix.takewith.RecurrenceType;
import com.zalranix.takewith.GeofenceScheduler;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskDao;
import com.zalranix.takewith.TaskPriority;
import com.zalranix.takewith.RecurrenceType2;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserRepository;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskToRemind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import com.zalranix.takewith.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.collections.SetsKt;

/**
 * The worker holds no state between runs beyond the three injected collaborators; everything
 * doWork computes lives in locals for a single run.
 */
public final class TodayTasksSchedulerWorker extends Worker {
    /**
     * Provides both the task DAO used for the per-day query and the alarm scheduler whose trigger
     * calculator decides whether a reminder fires today.
     */
    public final TaskRepository todayTaskRepository;
    /**
     * Used twice: first to cancel the previously scheduled alarms, then to schedule the newly
     * selected tasks.
     */
    public final AlarmScheduler taskScheduler;
    /**
     * Read only for the auth token that gates the whole run.
     */
    public final SyncPreferences preferences;

    /**
     * All collaborators come from the application's component providers, so the worker can be
     * built by WorkManager's default factory with just context and parameters.
     */
    public TodayTasksSchedulerWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(workerParameters, "params");
        AppComponent component = App.appComponent;
        // The providers below are read from this component.
        AppComponent app = AppLocator.getAppComponent();

        Context appContext = (Context) app.contextProvider.get();
        this.preferences = (SyncPreferences) app.preferencesProvider.get();
        this.todayTaskRepository = (TaskRepository) app.taskRepositoryProvider.get();
        this.taskScheduler = (AlarmScheduler) app.alarmSchedulerProvider.get();
        GeofenceScheduler sessionStore = (GeofenceScheduler) app.geofenceSchedulerProvider.get();
        UserRepository userRepository = (UserRepository) app.userRepositoryProvider.get();
    }

    /**
     * Ordering matters here: stored alarms are cancelled before new ones are scheduled, so a run
     * that reaches the end leaves only the alarms picked in this run.
     */
    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // Returned when there is no auth token, so WorkManager runs the job again later instead of
        // recording success.
        ListenableWorker.Result retryResult = ListenableWorker.Result.retry();
        SyncPreferences syncPreferences = this.preferences;
        if (syncPreferences == null) {
            Intrinsics.throwUninitialized("preferences");
            throw null;
        }
        // An empty token means the rest of the method never runs, so neither cancelling nor
        // scheduling happens.
        if (syncPreferences.getAuthToken().length() <= 0) {
            return retryResult;
        }

        androidx.work.Data inputData = getInputData();
        inputData.getClass();
        Object obj = Boolean.TRUE;
        // The flag defaults to true both when the key is absent and when it holds a non-Boolean
        // value.
        Object obj2 = inputData.getKeyValueMap().get("schedulePastTasks");
        if (obj2 instanceof Boolean) {
            obj = obj2;
        }
        boolean schedulePastTasks = (Boolean) obj;

        AlarmScheduler alarmScheduler = this.taskScheduler;
        if (alarmScheduler == null) {
            Intrinsics.throwUninitialized("taskScheduler");
            throw null;
        }
            // The ids of previously scheduled alarms live in a string set inside the scheduler's
            // own SharedPreferences, under the key named by alarmIdsPref.
            SyncPreferences syncPreferences2 = alarmScheduler.getSettings();
            String alarmIdsPref = syncPreferences2.alarmIdsPref;
            SharedPreferences sharedPreferences = syncPreferences2.preferences;
            {
                Iterable stringSet = sharedPreferences.getStringSet(alarmIdsPref, null);
                // A missing set is treated as empty, so the first run ever cancels nothing.
                for (Object str : stringSet == null ? SetsKt.emptySet() : stringSet) {
                    alarmScheduler.cancelReminder((String) str);
                }
                // Removing the key after cancelling means the same ids are not cancelled again by
                // the next run.
                sharedPreferences.edit().remove(alarmIdsPref).apply();
            }

        TaskRepository taskRepository = this.todayTaskRepository;
        if (taskRepository == null) {
            Intrinsics.throwUninitialized("todayTaskRepository");
            throw null;
        }
            // Collects the tasks to schedule across all seven days; a task reached on several days
            // is added once because of the contains check further down.
            ArrayList arrayList = new ArrayList();

            // Today's start and end stay fixed for the whole loop; they bound the snooze check and
            // the trigger-time filter, while each loop day gets its own bounds for the query.
            Date now = Calendar.getInstance().getTime();
            Intrinsics.checkValueNotNull(now, "getTime(...)");
            Date startOfDay = DateUtils.startOfDay(now);
            Date now2 = Calendar.getInstance().getTime();
            Intrinsics.checkValueNotNull(now2, "getTime(...)");
            Date endOfDay = DateUtils.endOfDay(now2);

            // Walk day by day, starting from yesterday
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkValueNotNull(calendar, "getInstance(...)");
            // This steps back one day and clears the time to midnight. Starting from yesterday
            // means a task from yesterday whose reminder or recurrence lands today is still
            // picked up.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The range 0 until 7 gives seven passes: yesterday, today and the five days after
            // today.
            IntRange until = RangesKt.until(0, 7);
            Iterator it = until.iterator();
            while (true) {
                IntProgressionIterator rangeIterator = (IntProgressionIterator) it;
                if (!rangeIterator.hasNext()) {
                    break;
                }
                // The counter value is not used; the calendar itself advances at the bottom of
                // each pass.
                rangeIterator.nextInt();
                Date time = calendar.getTime();
                Intrinsics.checkValueNotNull(time, "getTime(...)");
                // Start and end of the day being walked; they feed the date parameters of the
                // query and the default done state.
                Date startOfDay2 = DateUtils.startOfDay(time);
                Date time2 = calendar.getTime();
                Intrinsics.checkValueNotNull(time2, "getTime(...)");
                Date endOfDay2 = DateUtils.endOfDay(time2);
                // Month is zero-based in Calendar, so repeatMonth must be stored the same way for
                // the match to work.
                int i = calendar.get(Calendar.YEAR);
                int i2 = calendar.get(Calendar.MONTH);
                int i3 = calendar.get(Calendar.DAY_OF_MONTH);
                // Week number within the month from the day number, e.g. day 1 to 7 gives 1, day
                // 15 gives (14 / 7) + 1 = 3, day 29 to 31 gives 5.
                int weekOfMonth = (i3 - 1) / 7 + 1;
                // Calendar numbers weekdays from Sunday = 1 to Saturday = 7, so repeatWeekDay must
                // use the same numbering to match.
                int i4 = calendar.get(Calendar.DAY_OF_WEEK);

                AppComponent appComponent = App.appComponent;
                // This user id fills four placeholders: the category_user join and the three
                // ownership or membership alternatives in the WHERE clause.
                int intValue = AppLocator.getApp().getCurrentUserId();

                TaskDao taskDao = taskRepository.taskDao;
                RoomDatabase roomDatabase = taskDao.database;
                // One query covers both kinds of task: recurring tasks must have the day inside
                // their repeat window and match every non-null repeat field, while one-off tasks
                // must start, end or span the day. The done_state join picks the task-level row,
                // and for recurring tasks only the row stamped with this day's start.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT task.*, done_state.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN recurrence_rule ON (recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND category.categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0 AND category_user.userId = ?) LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) WHERE taskDeleted = 0 AND task.isNote = 0 AND (task.ownerId = ? OR category_user.userId = ? OR category.categoryOwnerId = ?) AND ((recurrenceTypeId <> 0 AND repeatStart <= ? AND repeatEnd >= ?) OR (recurrenceTypeId = 0 AND ((startDateTimestamp BETWEEN ? AND ?) OR (endDateTimestamp BETWEEN ? AND ?) OR (startDateTimestamp <= ? AND endDateTimestamp >= ?)))) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL)", 19);
                long j = intValue;
                // Placeholder 1 is the user id inside the category_user join condition.
                acquire.bindLong(1, j);
                // Placeholder 2 is the done_state date, so a recurring task only finds the done
                // row for this exact day start.
                Long timestamp = DateConverter.toTimestamp(startOfDay2);
                if (timestamp == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindLong(2, timestamp.longValue());
                }
                acquire.bindLong(3, j);
                acquire.bindLong(4, j);
                acquire.bindLong(5, j);

                // Placeholders 6 and 7 require repeatStart on or before the day's start and
                // repeatEnd on or after the day's end.
                Long timestamp2 = DateConverter.toTimestamp(startOfDay2);
                if (timestamp2 == null) acquire.bindNull(6);
                else acquire.bindLong(6, timestamp2.longValue());

                Long timestamp3 = DateConverter.toTimestamp(endOfDay2);
                if (timestamp3 == null) acquire.bindNull(7);
                else acquire.bindLong(7, timestamp3.longValue());

                // Placeholders 8 to 11 match a one-off task that starts or ends within the day.
                Long timestamp4 = DateConverter.toTimestamp(startOfDay2);
                if (timestamp4 == null) acquire.bindNull(8);
                else acquire.bindLong(8, timestamp4.longValue());

                Long timestamp5 = DateConverter.toTimestamp(endOfDay2);
                if (timestamp5 == null) acquire.bindNull(9);
                else acquire.bindLong(9, timestamp5.longValue());

                Long timestamp6 = DateConverter.toTimestamp(startOfDay2);
                if (timestamp6 == null) acquire.bindNull(10);
                else acquire.bindLong(10, timestamp6.longValue());

                Long timestamp7 = DateConverter.toTimestamp(endOfDay2);
                if (timestamp7 == null) acquire.bindNull(11);
                else acquire.bindLong(11, timestamp7.longValue());

                // Placeholders 12 and 13 match a one-off task that starts before the day and ends
                // after it.
                Long timestamp8 = DateConverter.toTimestamp(startOfDay2);
                if (timestamp8 == null) acquire.bindNull(12);
                else acquire.bindLong(12, timestamp8.longValue());

                Long timestamp9 = DateConverter.toTimestamp(endOfDay2);
                if (timestamp9 == null) acquire.bindNull(13);
                else acquire.bindLong(13, timestamp9.longValue());

                // Placeholder 14 keeps a recurring task only when the day's start lies a whole
                // number of repeatInterval steps from repeatStart, or when no interval is set.
                Long timestamp10 = DateConverter.toTimestamp(startOfDay2);
                if (timestamp10 == null) acquire.bindNull(14);
                else acquire.bindLong(14, timestamp10.longValue());

                // Placeholders 15 to 19 are year, zero-based month, day of month, week of month
                // and weekday of the walked day.
                acquire.bindLong(15, i);
                acquire.bindLong(16, i2);
                acquire.bindLong(17, i3);
                acquire.bindLong(18, weekOfMonth);
                acquire.bindLong(19, i4);

                // The transaction wraps the main query and the two relation loads, so reminders
                // and recurrence rules are read together with the task rows.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                ArrayList arrayList2;
                try {

                    Cursor query2 = DBUtil.query(roomDatabase, acquire, true);
                    try {
                            // Columns are looked up by name because task.* and done_state.* expand
                            // to many columns; a missing column throws instead of reading the
                            // wrong one.
                            int indexOf = CursorUtil.getColumnIndexOrThrow(query2, "id");
                            int indexOf2 = CursorUtil.getColumnIndexOrThrow(query2, "ownerId");
                            int indexOf3 = CursorUtil.getColumnIndexOrThrow(query2, "isNote");
                            int indexOf4 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                            int indexOf5 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                            int indexOf6 = CursorUtil.getColumnIndexOrThrow(query2, "color");
                            int indexOf7 = CursorUtil.getColumnIndexOrThrow(query2, "priorityId");
                            int indexOf8 = CursorUtil.getColumnIndexOrThrow(query2, "startDateTimestamp");
                            int indexOf9 = CursorUtil.getColumnIndexOrThrow(query2, "endDateTimestamp");
                            int indexOf10 = CursorUtil.getColumnIndexOrThrow(query2, "allStartDateDay");
                            int indexOf11 = CursorUtil.getColumnIndexOrThrow(query2, "allEndDateDay");
                            int indexOf12 = CursorUtil.getColumnIndexOrThrow(query2, "hasDuration");
                            int indexOf13 = CursorUtil.getColumnIndexOrThrow(query2, "catId");
                            int indexOf14 = CursorUtil.getColumnIndexOrThrow(query2, "subTasksCount");
                            int indexOf15 = CursorUtil.getColumnIndexOrThrow(query2, "recurrenceTypeId");
                            int indexOf16 = CursorUtil.getColumnIndexOrThrow(query2, "recurrenceRule");
                            int indexOf17 = CursorUtil.getColumnIndexOrThrow(query2, "timeZone");
                            int indexOf18 = CursorUtil.getColumnIndexOrThrow(query2, "createDateTimestamp");
                            int indexOf19 = CursorUtil.getColumnIndexOrThrow(query2, "taskDeleted");
                            int indexOf20 = CursorUtil.getColumnIndexOrThrow(query2, "taskUpdateTimestamp");
                            int indexOf21 = CursorUtil.getColumnIndexOrThrow(query2, "taskSynced");
                            int indexOf22 = CursorUtil.getColumnIndexOrThrow(query2, "todayTaskOrderId");
                            int indexOf23 = CursorUtil.getColumnIndexOrThrow(query2, "priorityTaskOrderId");
                            int indexOf24 = CursorUtil.getColumnIndexOrThrow(query2, "categoryTaskOrderId");
                            int indexOf25 = CursorUtil.getColumnIndexOrThrow(query2, "taskSnoozeTimestamp");
                            int indexOf26 = CursorUtil.getColumnIndexOrThrow(query2, "stateId");
                            int indexOf27 = CursorUtil.getColumnIndexOrThrow(query2, "taskId");
                            int indexOf28 = CursorUtil.getColumnIndexOrThrow(query2, "doneSubTaskId");
                            int indexOf29 = CursorUtil.getColumnIndexOrThrow(query2, "doneUserId");
                            int indexOf30 = CursorUtil.getColumnIndexOrThrow(query2, "stateDateTimestamp");
                            int indexOf31 = CursorUtil.getColumnIndexOrThrow(query2, "doneDateTimestamp");
                            int indexOf32 = CursorUtil.getColumnIndexOrThrow(query2, "isComplete");
                            int indexOf33 = CursorUtil.getColumnIndexOrThrow(query2, "doneStateSynced");
                            int indexOf34 = CursorUtil.getColumnIndexOrThrow(query2, "doneStateDeleted");
                            int indexOf35 = CursorUtil.getColumnIndexOrThrow(query2, "doneStateUpdateTimestamp");

                                // Both maps are keyed by task id; the first holds reminder lists
                                // and the second holds recurrence rule lists.
                                ArrayMap arrayListMap = new ArrayMap(0);
                                ArrayMap arrayListMap2 = new ArrayMap(0);

                                // The first pass only registers each task id once with an empty
                                // list, even when several rows share an id.
                                while (query2.moveToNext()) {
                                    String string = query2.getString(indexOf);
                                    if (!arrayListMap.containsKey(string)) {
                                        arrayListMap.put(string, new ArrayList());
                                    }
                                    String string2 = query2.getString(indexOf);
                                    if (!arrayListMap2.containsKey(string2)) {
                                        arrayListMap2.put(string2, new ArrayList());
                                    }
                                }
                                // Rewinding to -1 lets the next moveToNext land on the first row
                                // again for the second pass.
                                query2.moveToPosition(-1);
                                // The keyed lists are handed to the DAO's relation loaders before
                                // any task object is built.
                                taskDao.loadReminders(arrayListMap);
                                taskDao.loadRecurrenceRules(arrayListMap2);
                                arrayList2 = new ArrayList(query2.getCount());

                                // The second pass turns each row into a Task plus its optional
                                // DoneState and attaches the lists gathered for its id.
                                while (query2.moveToNext()) {
                                    Task task = new Task();
                                    task.setId(query2.getString(indexOf));
                                    task.setOwnerId(query2.getInt(indexOf2));
                                    boolean z = false;
                                    task.setNote(query2.getInt(indexOf3) != 0);
                                    task.setTitle(query2.getString(indexOf4));
                                    task.setDescription(query2.isNull(indexOf5) ? null : query2.getString(indexOf5));
                                    task.setColor(query2.getInt(indexOf6));
                                    int value = query2.getInt(indexOf7);
                                    TaskPriority.Companion.getClass();
                                    // The stored priority number is turned into a TaskPriority
                                    // through the companion helper.
                                    task.setPriority(TaskPriorityCompanion.fromValue(value));
                                    Long valueOf = query2.isNull(indexOf8) ? null : Long.valueOf(query2.getLong(indexOf8));
                                    task.setStartDate(DateConverter.fromTimestamp(valueOf));
                                    task.setEndDate(DateConverter.fromTimestamp(query2.isNull(indexOf9) ? null : Long.valueOf(query2.getLong(indexOf9))));
                                    task.setAllStartDateDay(query2.getInt(indexOf10) != 0);
                                    task.setAllEndDateDay(query2.getInt(indexOf11) != 0);
                                    if (query2.getInt(indexOf12) != 0) {
                                        z = true;
                                    }
                                    task.setHasDuration(z);
                                    task.setCategoryId(query2.getString(indexOf13));
                                    task.setSubTasksCount(query2.getInt(indexOf14));
                                    int value2 = query2.getInt(indexOf15);
                                    RecurrenceType2.Companion.getClass();
                                    // The stored recurrenceTypeId is mapped to a recurrence type
                                    // the same way.
                                    task.setRecurrenceType(com.zalranix.takewith.TypeCompanions.recurrenceTypeFromId(value2));
                                    task.setRecurrenceRule(query2.isNull(indexOf16) ? null : query2.getString(indexOf16));
                                    task.setTimeZone(query2.isNull(indexOf17) ? null : query2.getString(indexOf17));
                                    task.setCreateDate(DateConverter.fromTimestamp(query2.isNull(indexOf18) ? null : Long.valueOf(query2.getLong(indexOf18))));
                                    task.setDeleted(query2.getInt(indexOf19) != 0);
                                    task.setUpdateTimestamp(query2.getLong(indexOf20));
                                    task.setSynced(query2.getInt(indexOf21) != 0);
                                    task.setTodayTaskOrderId(query2.isNull(indexOf22) ? null : Integer.valueOf(query2.getInt(indexOf22)));
                                    task.setPriorityTaskOrderId(query2.isNull(indexOf23) ? null : Integer.valueOf(query2.getInt(indexOf23)));
                                    task.setCategoryTaskOrderId(query2.isNull(indexOf24) ? null : Integer.valueOf(query2.getInt(indexOf24)));
                                    task.setSnoozeDate(DateConverter.fromTimestamp(query2.isNull(indexOf25) ? null : Long.valueOf(query2.getLong(indexOf25))));
                                    // When the done_state join found no row, every one of its
                                    // columns is null, and the task gets no DoneState rather than
                                    // an empty one.
                                    DoneState doneState = query2.isNull(indexOf26) && query2.isNull(indexOf27) && query2.isNull(indexOf28) && query2.isNull(indexOf29) && query2.isNull(indexOf30) && query2.isNull(indexOf31) && query2.isNull(indexOf32) && query2.isNull(indexOf33) && query2.isNull(indexOf34) && query2.isNull(indexOf35) ? null : new DoneState();
                                    if (doneState != null) {
                                        doneState.setId(query2.getString(indexOf26));
                                        doneState.setTaskId(query2.getString(indexOf27));
                                        doneState.setSubTaskId(query2.getString(indexOf28));
                                        doneState.setDoneUserId(query2.getInt(indexOf29));
                                        Date fromTimestamp = DateConverter.fromTimestamp(query2.isNull(indexOf30) ? null : Long.valueOf(query2.getLong(indexOf30)));
                                        // A matched done_state row must carry a state date; a null
                                        // here stops the whole read with an exception.
                                        if (fromTimestamp == null) {
                                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                        }
                                        doneState.stateDate = fromTimestamp;

                                        Long valueOf2 = query2.isNull(indexOf31) ? null : Long.valueOf(query2.getLong(indexOf31));
                                        doneState.setDoneDate(DateConverter.fromTimestamp(valueOf2));
                                        doneState.setComplete(query2.getInt(indexOf32) != 0);
                                        doneState.setSynced(query2.getInt(indexOf33) != 0);
                                        doneState.setDeleted(query2.getInt(indexOf34) != 0);
                                        doneState.setUpdateTimestamp(query2.getLong(indexOf35));
                                    }

                                    // Lists are fetched with the same id string used as the key in
                                    // the first pass.
                                    ArrayList arrayList3 = (ArrayList) arrayListMap.get(query2.getString(indexOf));
                                    ArrayList arrayList4 = (ArrayList) arrayListMap2.get(query2.getString(indexOf));

                                    TaskToRemind taskToRemind = new TaskToRemind();
                                    taskToRemind.task = task;
                                    taskToRemind.setDoneState(doneState);
                                    taskToRemind.setReminders(arrayList3);
                                    taskToRemind.setRecurrenceRules(arrayList4);
                                    arrayList2.add(taskToRemind);
                                }
                                // Marked successful only after every row has been read; an
                                // exception skips this, and the finally below still ends the
                                // transaction.
                                roomDatabase.setTransactionSuccessful();
                    } finally {
                        // The cursor is closed and the query object released whether or not
                        // reading succeeded.
                        query2.close();
                        acquire.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }

                // Filters the day's results into the shared list.
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    TaskToRemind taskToRemind2 = (TaskToRemind) it2.next();
                    Task task2 = taskToRemind2.getTask();
                    DoneState doneState2 = taskToRemind2.getDoneState();
                    // A task with no done row gets a fresh DoneState for the walked day's start,
                    // so every task carries a done state before isDone is asked.
                    if (doneState2 == null) {
                        doneState2 = new DoneState(task2.getId(), startOfDay2);
                    }
                    task2.setDoneState(doneState2);
                    // Tasks already collected on an earlier day and tasks that are done are
                    // skipped; the contains check depends on Task's equality.
                    if (!arrayList.contains(task2) && !task2.isDone()) {
                        ArrayList arrayList5 = new ArrayList();

                        // A snooze is turned into an extra reminder only when it lies after the
                        // current moment and before the end of today, so past or later snoozes add
                        // nothing.
                        Date snoozeDate = task2.getSnoozeDate();
                        if (snoozeDate != null) {
                            Date time3 = Calendar.getInstance().getTime();
                            Intrinsics.checkValueNotNull(time3, "getTime(...)");
                            if (snoozeDate.after(time3) && snoozeDate.before(endOfDay)) {
                                arrayList5.add(new Reminder(task2.getId(), ReminderType.IN_TIME, snoozeDate.getTime()));
                            }
                        }

                        // Stored reminders follow the snooze reminder, so the snooze one is
                        // checked first below.
                        arrayList5.addAll(taskToRemind2.getReminders());
                        task2.setReminders(arrayList5);
                        // Called with the walked day's start before any trigger time is computed.
                        com.zalranix.takewith.CursorUtil.applyDates(task2, startOfDay2);
                        // Keep the task only if one of its reminders fires later today
                        Iterator it3 = task2.getReminders().iterator();
                        Object obj3;
                        while (true) {
                            if (it3.hasNext()) {
                                obj3 = it3.next();
                                Reminder reminder4 = (Reminder) obj3;
                                // The trigger calculator belongs to the repository's alarm
                                // scheduler; a null result means the reminder has no trigger time
                                // and does not count.
                                Long calculateTriggerTime = taskRepository.alarmScheduler.getTriggerCalculator().calculateTriggerTime(task2, reminder4);
                                // Bounds are strict and use today rather than the walked day, so a
                                // reminder exactly at midnight is left out.
                                if (calculateTriggerTime != null && calculateTriggerTime > startOfDay.getTime() && calculateTriggerTime < endOfDay.getTime()) {
                                    break;
                                }
                            } else {
                                obj3 = null;
                                break;
                            }
                        }
                        // The search leaves the matching reminder or null, so only a hit adds the
                        // task.
                        if (((Reminder) obj3) != null) {
                            arrayList.add(task2);
                        }
                    }
                }
                // Advances to the next day for the following pass; the day's bounds and date
                // fields are recomputed from this calendar.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            AlarmScheduler alarmScheduler2 = this.taskScheduler;
            if (alarmScheduler2 == null) {
                Intrinsics.throwUninitialized("taskScheduler");
                throw null;
            }
            // All chosen tasks go to the scheduler in one call, along with the schedulePastTasks
            // flag read from the input data.
            alarmScheduler2.scheduleReminders(arrayList, schedulePastTasks);
            // Success is returned even when no task was chosen; in that case the old alarms have
            // been cancelled and the list passed on was empty.
            return ListenableWorker.Result.success();

    }
}
