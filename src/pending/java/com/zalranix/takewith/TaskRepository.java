package com.zalranix.takewith;

import android.content.Context;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for tasks and the rows hanging off them (sub-tasks, done states, reminders,
 * recurrence rules, files). Most public methods return reactive wrappers that do the database work
 * on the io scheduler and deliver on the main thread.
 */
public final class TaskRepository {
    public final Context context;
    public final TaskDao taskDao;
    public final SubTaskDao subTaskDao;
    public final TaskStateDao taskStateDao;
    public final DatabaseHolder reminderDao;
    public final TaskRepository2 doneStateDao;
    public final RecurrenceDao recurrenceDao;
    public final ReminderStore reminderStore;
    public final FileSource fileStore;
    public final SingletonHolder taskMapper;
    public final SubTaskMapper subTaskMapper;
    public final ChangeRepository reminderMapper;
    public final AlarmScheduler reminderRepository;
    public final AppPreferences scheduler;
    public final AppDatabase database;
    public final SyncUtils settings;
    public final TimeProvider logger;

    public TaskRepository(Context context, TaskDao taskDao, SubTaskDao subTaskDao, TaskStateDao taskStateDao, DatabaseHolder databaseHolder, TaskRepository2 taskRepository2, RecurrenceDao recurrenceDao, ReminderStore reminderStore, FileSource fileSource, SingletonHolder singletonHolder, SubTaskMapper subTaskMapper, ChangeRepository changeRepository, AlarmScheduler alarmScheduler, AppPreferences appPreferences, AppDatabase appDatabase, SyncUtils syncUtils, TimeProvider timeProvider) {
        this.context = context;
        this.taskDao = taskDao;
        this.subTaskDao = subTaskDao;
        this.taskStateDao = taskStateDao;
        this.reminderDao = databaseHolder;
        this.doneStateDao = taskRepository2;
        this.recurrenceDao = recurrenceDao;
        this.reminderStore = reminderStore;
        this.fileStore = fileSource;
        this.taskMapper = singletonHolder;
        this.subTaskMapper = subTaskMapper;
        this.reminderMapper = changeRepository;
        this.reminderRepository = alarmScheduler;
        this.scheduler = appPreferences;
        this.database = appDatabase;
        this.settings = syncUtils;
        this.logger = timeProvider;
    }

    /**
     * Static form of a deferred done-state action, run on io and observed on the main thread;
     * nothing touches the database until the result is subscribed.
     */
    public static CompletableObserve observeDoneState(TaskRepository taskRepository, DoneState doneState) {
        return new CompletableObserve(new ActionCompletable(new DeferredAction(7, taskRepository, doneState), 0).subscribeOn(SchedulerDefaults.io), UiSchedulers.mainThread(), 0);
    }

    /**
     * Fails fast on a null sub-task; the write itself is deferred until subscription.
     */
    public final CompletableObserve saveSubTask(SubTask subTask) {
        KotlinChecks.checkNotNullParameter(subTask, "subTask");
        return new CompletableObserve(new ActionCompletable(new DeferredAction(6, this, subTask), 0).subscribeOn(SchedulerDefaults.io), UiSchedulers.mainThread(), 0);
    }

    /**
     * Soft-deletes every task whose id is in the list, along with its sub-tasks, reminders,
     * recurrence rules and files. Rows are flagged deleted and unsynced with a fresh millisecond
     * timestamp, never removed, so a later sync can send the deletions. Each table gets its own
     * transaction, so a failure partway leaves the earlier tables already updated. The elements
     * must be String ids. An empty list produces "IN ()", which SQLite rejects as a syntax error.
     */
    public final void deleteTasks(ArrayList arrayList) {
        ArrayList<Reminder> arrayList2;
        DatabaseConnection databaseConnection = this.taskDao.database;
        ReminderStoreHolder reminderStoreHolder = this.reminderStore.holder;
        DatabaseConnection databaseConnection2 = reminderStoreHolder.database;
        // One "?" per id. Three ids give "taskId IN (?,?,?)".
        StringBuilder selectBuilder = StringUtils.newBuilder("SELECT * FROM reminder WHERE taskId IN (");
        int size = arrayList.size();
        ConcurrencyUtils.appendPlaceholders(size, selectBuilder);
        selectBuilder.append(") AND reminderDeleted = 0");
        String sb = selectBuilder.toString();
        // i is first used only by the recurrence statement further down, so it must stay 1 until
        // then.
        int i = 1;
        SqlQuery acquire = SqlQuery.acquire(size, sb);
        Iterator it = arrayList.iterator();
        int i2 = 1;
        // SQLite bind positions start at 1, not 0.
        while (it.hasNext()) {
            acquire.bindString(i2, (String) it.next());
            i2++;
        }
        // The live reminders are read before anything is flagged, because once reminderDeleted is
        // set this query would no longer find them to cancel.
        databaseConnection2.open();
        Cursor query = DbUtil.query(databaseConnection2, acquire, false);
        try {
            int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrow(query, "reminderId");
            int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrow(query, "taskId");
            int columnIndexOrThrow4 = CursorHelper.getColumnIndexOrThrow(query, "typeId");
            int columnIndexOrThrow5 = CursorHelper.getColumnIndexOrThrow(query, "offsetTypeId");
            int columnIndexOrThrow6 = CursorHelper.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow7 = CursorHelper.getColumnIndexOrThrow(query, "note");
            int columnIndexOrThrow8 = CursorHelper.getColumnIndexOrThrow(query, "reminderSynced");
            int columnIndexOrThrow9 = CursorHelper.getColumnIndexOrThrow(query, "reminderDeleted");
            int columnIndexOrThrow10 = CursorHelper.getColumnIndexOrThrow(query, "reminderUpdateTimestamp");
            arrayList2 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.setId(query.getString(columnIndexOrThrow));
                reminder.setUserId(query.getInt(columnIndexOrThrow2));
                reminder.setTaskId(query.getString(columnIndexOrThrow3));
                int i3 = query.getInt(columnIndexOrThrow4);
                ReminderType.mapper.getClass();
                reminder.setType(JsonHelper.fromTypeId(i3));
                int i4 = query.getInt(columnIndexOrThrow5);
                OffsetTypeConverter.INSTANCE.getClass();
                reminder.setOffsetType(EmptyAdapter.fromId(i4));
                reminder.setTimestamp(query.getLong(columnIndexOrThrow6));
                reminder.setNote(query.getString(columnIndexOrThrow7));
                reminder.setSynced(query.getInt(columnIndexOrThrow8) != 0);
                reminder.setDeleted(query.getInt(columnIndexOrThrow9) != 0);
                reminder.setUpdateTimestamp(query.getLong(columnIndexOrThrow10));
                arrayList2.add(reminder);
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Alarms are cancelled before any row changes. If a later update fails, the alarms are
        // gone but the rows are still live.
        this.reminderRepository.cancelReminders(arrayList2);
        databaseConnection.open();
        StringBuilder taskBuilder = new StringBuilder();
        // strftime('%s','now') is Unix seconds, so multiplying by 1000 gives the epoch
        // milliseconds stored in the update timestamps.
        taskBuilder.append("UPDATE task SET taskDeleted = 1, taskUpdateTimestamp = (strftime('%s', 'now') *1000), taskSynced = 0 WHERE id IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), taskBuilder);
        SupportSqliteStatement compileStatement = databaseConnection.compileStatement(taskBuilder.append(")").toString());
        Iterator it2 = arrayList.iterator();
        int i5 = 1;
        while (it2.hasNext()) {
            compileStatement.bindString(i5, (String) it2.next());
            i5++;
        }
        databaseConnection.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            databaseConnection.setTransactionSuccessful();
        } finally {
            databaseConnection.endTransaction();
        }
        databaseConnection.open();
        StringBuilder subTaskBuilder = new StringBuilder();
        // Sub-tasks are matched by their parentId, not by their own id.
        subTaskBuilder.append("UPDATE sub_task SET subTaskDeleted = 1, subTaskUpdateTimestamp = (strftime('%s', 'now') *1000), subTaskSynced = 0 WHERE parentId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), subTaskBuilder);
        SupportSqliteStatement compileStatement2 = databaseConnection.compileStatement(subTaskBuilder.append(")").toString());
        Iterator it3 = arrayList.iterator();
        int i6 = 1;
        while (it3.hasNext()) {
            compileStatement2.bindString(i6, (String) it3.next());
            i6++;
        }
        databaseConnection.beginTransaction();
        try {
            compileStatement2.executeUpdateDelete();
            databaseConnection.setTransactionSuccessful();
        } finally {
            databaseConnection.endTransaction();
        }
        DatabaseConnection databaseConnection3 = reminderStoreHolder.database;
        databaseConnection3.open();
        StringBuilder reminderBuilder = new StringBuilder();
        reminderBuilder.append("UPDATE reminder SET reminderDeleted = 1, reminderUpdateTimestamp = (strftime('%s', 'now') * 1000), reminderSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), reminderBuilder);
        SupportSqliteStatement compileStatement3 = databaseConnection3.compileStatement(reminderBuilder.append(")").toString());
        Iterator it4 = arrayList.iterator();
        int i7 = 1;
        while (it4.hasNext()) {
            compileStatement3.bindString(i7, (String) it4.next());
            i7++;
        }
        databaseConnection3.beginTransaction();
        try {
            compileStatement3.executeUpdateDelete();
            databaseConnection3.setTransactionSuccessful();
        } finally {
            databaseConnection3.endTransaction();
        }
        DatabaseConnection databaseConnection4 = this.recurrenceDao.holder.database;
        databaseConnection4.open();
        StringBuilder recurrenceBuilder = new StringBuilder();
        recurrenceBuilder.append("UPDATE recurrence_rule SET recurrenceRuleDeleted = 1, recurrenceRuleUpdateTimestamp = (strftime('%s', 'now') * 1000), recurrenceRuleSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), recurrenceBuilder);
        SupportSqliteStatement compileStatement4 = databaseConnection4.compileStatement(recurrenceBuilder.append(")").toString());
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            compileStatement4.bindString(i, (String) it5.next());
            i++;
        }
        databaseConnection4.beginTransaction();
        try {
            compileStatement4.executeUpdateDelete();
            databaseConnection4.setTransactionSuccessful();
        } finally {
            databaseConnection4.endTransaction();
        }
        DatabaseConnection databaseConnection5 = this.fileStore.holder.database;
        databaseConnection5.open();
        StringBuilder fileBuilder = new StringBuilder();
        fileBuilder.append("UPDATE file SET fileDeleted = 1, fileUpdateTimestamp = (strftime('%s', 'now') * 1000), fileSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), fileBuilder);
        // Only files not yet deleted are touched, so files that are already deleted keep their
        // earlier update timestamp.
        SupportSqliteStatement compileStatement5 = databaseConnection5.compileStatement(fileBuilder.append(") AND fileDeleted = 0").toString());
        Iterator it6 = arrayList.iterator();
        int i8 = 1;
        while (it6.hasNext()) {
            compileStatement5.bindString(i8, (String) it6.next());
            i8++;
        }
        databaseConnection5.beginTransaction();
        try {
            compileStatement5.executeUpdateDelete();
            databaseConnection5.setTransactionSuccessful();
        } finally {
            databaseConnection5.endTransaction();
        }
    }

    /**
     * Emits the done state for a task on the day given by j (epoch ms). If no live row matches, it
     * falls back to a fresh DoneState(str, date), so a subscriber always gets a value.
     */
    public final QueryObservable getDoneState(long j, String str) {
        Date date = new Date(j);
        DoneStateDao doneStateDao = this.doneStateDao.doneStateDao;
        SqlQuery acquire = SqlQuery.acquire(2, "SELECT * FROM done_state WHERE taskId = ? AND stateDateTimestamp = ? AND doneStateDeleted = 0 LIMIT 1");
        acquire.bindString(1, str);
        Long timestamp = DateConverters.toTimestamp(date);
        // A null timestamp is bound as SQL NULL, and "= NULL" never matches, so the fallback would
        // be emitted.
        if (timestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, timestamp);
        }
        return new QueryObservable(2, new BodyAdapter(new RoomQueryRunner(0, doneStateDao, acquire), 1).fromQuery(SchedulerDefaults.io), new DoneState(str, date)).observeOn(UiSchedulers.mainThread());
    }

    /**
     * Streams the task's live sub-tasks, each with the parent task and its done state, and emits
     * again whenever sub_task, task or done_state changes.
     */
    public final ObservedStream getSubTasksWithState(String str, Date date) {
        KotlinChecks.checkNotNullParameter(str, "taskId");
        if (date == null) {
            // With no date given, the current day is used with hour, minute, second and
            // millisecond all zeroed, which is the key done states are stored under.
            date = CalendarUtils2.setTime(CalendarUtils2.createDate(11, 0, 12, 0), 13, 0, 14, 0);
            KotlinChecks.checkNotNullExpressionValue(date, "getTime(...)");
        }
        TaskDao taskDao = this.doneStateDao.database;
        // A done state with recurrenceTypeId 0 (not recurring) counts on any date. A recurring
        // task only matches the state stored for this exact day. The task id is bound three times:
        // for the task join, the done_state join and the parentId filter.
        SqlQuery acquire = SqlQuery.acquire(4, "SELECT task.*, sub_task.*, done_state.* FROM sub_task \n        LEFT OUTER JOIN task ON task.id = ? \n        LEFT OUTER JOIN done_state ON (done_state.taskId = ? AND done_state.doneSubTaskId = sub_task.subTaskId AND \n        (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0)  \n        WHERE parentId = ? AND subTaskDeleted = 0");
        acquire.bindString(1, str);
        acquire.bindString(2, str);
        Long timestamp = DateConverters.toTimestamp(date);
        if (timestamp == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, timestamp);
        }
        acquire.bindString(4, str);
        QueryStream subscribeOn = ReactiveQueries.createFlowable(taskDao.database, true, new String[]{"sub_task", "task", "done_state"}, new TaskQueryCallable(taskDao, acquire, 6)).subscribeOn(SchedulerDefaults.io);
        return new MappedStream(subscribeOn, new ThingDialog(25, str, date), 0).subscribeOn(UiSchedulers.mainThread());
    }

    /**
     * Loads one task with its category (only if the category is not deleted) and its snooze time.
     * A missing snooze row leaves taskSnoozeTimestamp null. A deleted task is still returned,
     * since taskDeleted is not filtered.
     */
    public final MaybeOperator getTaskWithSnooze(String str) {
        TaskDao taskDao = this.taskDao;
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT task.*, category.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN category ON category.categoryId = task.catId AND categoryDeleted = 0 LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) WHERE id = ? LIMIT 1");
        acquire.bindString(1, str);
        return new MaybeOperator(new MaybeOperator(new BodyAdapter(new TaskQueryCallable(taskDao, acquire, 0), 1).fromQuery(SchedulerDefaults.io), ResultMapper.INSTANCE, 2), UiSchedulers.mainThread(), 0);
    }

    /**
     * Single count of tasks not soft-deleted, taken once rather than observed.
     */
    public final QueryObservable getTaskCount() {
        TaskDao taskDao = this.taskDao;
        SqlQuery acquire = SqlQuery.acquire(0, "SELECT Count (*) FROM task WHERE taskDeleted = 0");
        return ReactiveQueries.createObservable(new TaskQueryCallable(taskDao, acquire, 3)).toSingle(SchedulerDefaults.io).observeOn(UiSchedulers.mainThread());
    }

    /**
     * The int is passed to DoneStateSaver as-is.
     */
    public final CompletableObserve saveDoneState(DoneState doneState, int i) {
        KotlinChecks.checkNotNullParameter(doneState, "doneState");
        return new CompletableObserve(new ActionCompletable(new DoneStateSaver(this, doneState, i), 0).subscribeOn(SchedulerDefaults.io), UiSchedulers.mainThread(), 0);
    }

    public final CompletableObserve saveSubTasks(List list) {
        KotlinChecks.checkNotNullParameter(list, "subTasks");
        return new CompletableObserve(new ActionCompletable(new SubTasksSaver(1, this, list), 0).subscribeOn(SchedulerDefaults.io), UiSchedulers.mainThread(), 0);
    }

    public final CompletableObserve saveTask(Task task) {
        KotlinChecks.checkNotNullParameter(task, "task");
        // The single task is wrapped in a list so it goes through the same saver used for batches.
        return new CompletableObserve(new ActionCompletable(new TaskSaver(this, new ArrayList(new ArrayCollection(new Task[]{task}, true)), 0), 0).subscribeOn(SchedulerDefaults.io), UiSchedulers.mainThread(), 0);
    }
}
