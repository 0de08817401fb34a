/*
 * Gathers the app's task data access behind one object that reads and writes tasks, sub-tasks,
 * done states and ordering rows through injected DAOs and holders. Most public methods wrap their
 * work in an RxJava type that subscribes on Schedulers.io() and delivers on the Android main
 * thread, so the database is touched only once something subscribes. deleteTasks and the two
 * insert*TaskOrders methods run on the caller's thread instead. deleteTasks cancels the alarms of
 * the tasks' live reminders, then soft-deletes the tasks and their sub-tasks, reminders,
 * recurrence rules and files by setting each row's deleted flag, clearing its synced flag and
 * restamping its update time.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.content.Context;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.concurrent.Executors;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class TaskRepository {
    public final Context context;
    public final TaskDao taskDao;
    public final SubTaskDao subTaskDao;
    public final DatabaseDaoHolder priorityTaskOrderDao;
    public final DatabaseHolder categoryTaskOrderDao;
    public final TaskLoader taskLoader;
    public final RecurrenceRuleRepository recurrenceRuleRepository;
    public final ReminderRepository reminderStore;
    public final FileSource fileStore;
    public final SingletonHolder taskMapper;
    public final TaskThingRepository taskThingRepository;
    public final ChangeRepository changeRepository;
    public final AlarmScheduler alarmScheduler;
    public final SyncPreferences scheduler;
    public final AppDatabase database;
    public final SyncUtils syncUtils;
    public final TimeProvider logger;

    /**
     * Keeps each collaborator exactly as passed and checks none for null, so a null one fails only
     * when a method first dereferences it.
     */
    public TaskRepository(Context context, TaskDao taskDao, SubTaskDao subTaskDao, DatabaseDaoHolder priorityTaskOrderDao, DatabaseHolder categoryTaskOrderDao, TaskLoader taskLoader, RecurrenceRuleRepository recurrenceRuleRepository, ReminderRepository reminderStore, FileSource fileSource, SingletonHolder singletonHolder, TaskThingRepository taskThingRepository, ChangeRepository changeRepository, AlarmScheduler alarmScheduler, SyncPreferences appPreferences, AppDatabase appDatabase, SyncUtils syncUtils, TimeProvider timeProvider) {
        this.context = context;
        this.taskDao = taskDao;
        this.subTaskDao = subTaskDao;
        this.priorityTaskOrderDao = priorityTaskOrderDao;
        this.categoryTaskOrderDao = categoryTaskOrderDao;
        this.taskLoader = taskLoader;
        this.recurrenceRuleRepository = recurrenceRuleRepository;
        this.reminderStore = reminderStore;
        this.fileStore = fileSource;
        this.taskMapper = singletonHolder;
        this.taskThingRepository = taskThingRepository;
        this.changeRepository = changeRepository;
        this.alarmScheduler = alarmScheduler;
        this.scheduler = appPreferences;
        this.database = appDatabase;
        this.syncUtils = syncUtils;
        this.logger = timeProvider;
    }

    /**
     * Takes the repository as an argument instead of using this; the DeferredAction of kind 7 runs
     * only after subscription, on an io thread.
     */
    public static Completable observeDoneState(TaskRepository taskRepository, DoneState doneState) {
        return new ResultAdapter(new DeferredAction(7, taskRepository, doneState), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Completable saveSubTask(SubTask subTask) {
        // Rejects a null sub-task at call time, before anything is scheduled.
        Intrinsics.checkParameterNotNull(subTask, "subTask");
        return new ResultAdapter(new DeferredAction(6, this, subTask), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Expects task ids as Strings, since each element is cast to String when it is bound. The
     * method blocks the caller through six statements, and each UPDATE commits in its own
     * transaction, so if a later one throws, the earlier soft-deletes stay committed.
     */
    public final void deleteTasks(ArrayList arrayList) {
        ArrayList<Reminder> arrayList2;
        RoomDatabase databaseConnection = this.taskDao.database;
        ReminderDao reminderStoreHolder = this.reminderStore.reminderDao;
        RoomDatabase databaseConnection2 = reminderStoreHolder.database;
        // Reads only live reminders, with one bind slot per id, bound 1-based in list order below.
        StringBuilder selectBuilder = new StringBuilder("SELECT * FROM reminder WHERE taskId IN (");
        int size = arrayList.size();
        ConcurrencyUtils.appendPlaceholders(size, selectBuilder);
        selectBuilder.append(") AND reminderDeleted = 0");
        String sb = selectBuilder.toString();
        // Not used until the recurrence_rule update far below, where it serves as that statement's
        // bind index.
        int i = 1;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb, size);
        Iterator it = arrayList.iterator();
        int i2 = 1;
        while (it.hasNext()) {
            acquire.bindString(i2, (String) it.next());
            i2++;
        }
        // Room's check that a blocking statement is not run inside a suspending transaction; the
        // same check precedes every statement below.
        databaseConnection2.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(databaseConnection2, acquire, false);
        try {
            // Columns are resolved by name once, before the loop, so a missing column throws
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "reminderId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "taskId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "typeId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "offsetTypeId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "note");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "reminderSynced");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "reminderDeleted");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "reminderUpdateTimestamp");
            arrayList2 = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Reminder reminder = new Reminder();
                reminder.setId(query.getString(columnIndexOrThrow));
                reminder.setUserId(query.getInt(columnIndexOrThrow2));
                reminder.setTaskId(query.getString(columnIndexOrThrow3));
                // typeId and offsetTypeId are stored as ints and turned back into their types by
                // the converters; the flag columns are ints in which any nonzero value means true.
                int i3 = query.getInt(columnIndexOrThrow4);
                ReminderType.mapper.getClass();
                reminder.setType(JsonHelper.fromValue(i3));
                int i4 = query.getInt(columnIndexOrThrow5);
                OffsetTypeConverter.INSTANCE.getClass();
                reminder.setOffsetType(OffsetTypeConverter.fromId(i4));
                reminder.setTimestamp(query.getLong(columnIndexOrThrow6));
                reminder.setNote(query.getString(columnIndexOrThrow7));
                reminder.setSynced(query.getInt(columnIndexOrThrow8) != 0);
                reminder.setDeleted(query.getInt(columnIndexOrThrow9) != 0);
                reminder.setUpdateTimestamp(query.getLong(columnIndexOrThrow10));
                arrayList2.add(reminder);
            }
        } finally {
            // Runs even if mapping a row throws, so the cursor is closed and the pooled query is
            // returned.
            query.close();
            acquire.release();
        }
        // Must come before the reminder rows are soft-deleted below: the query above skips rows
        // with reminderDeleted set, so if it ran afterwards it would find nothing to cancel.
        this.alarmScheduler.cancelReminders(arrayList2);
        databaseConnection.assertNotSuspendingTransaction();
        StringBuilder taskBuilder = new StringBuilder();
        // The row is kept but flagged deleted and unsynced. strftime('%s','now') gives whole UTC
        // epoch seconds, so the stored millisecond value always ends in 000.
        taskBuilder.append("UPDATE task SET taskDeleted = 1, taskUpdateTimestamp = (strftime('%s', 'now') *1000), taskSynced = 0 WHERE id IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), taskBuilder);
        SupportSQLiteStatement compileStatement = databaseConnection.compileStatement(taskBuilder.append(")").toString());
        Iterator it2 = arrayList.iterator();
        int i5 = 1;
        while (it2.hasNext()) {
            compileStatement.bindString(i5, (String) it2.next());
            i5++;
        }
        // Even a single statement gets a transaction; endTransaction in the finally block commits
        // only if setTransactionSuccessful was reached and rolls back otherwise.
        databaseConnection.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            databaseConnection.setTransactionSuccessful();
        } finally {
            databaseConnection.endTransaction();
        }
        databaseConnection.assertNotSuspendingTransaction();
        StringBuilder subTaskBuilder = new StringBuilder();
        // Sub-tasks point to their task through parentId, so they are matched on that column
        // rather than on their own id.
        subTaskBuilder.append("UPDATE sub_task SET subTaskDeleted = 1, subTaskUpdateTimestamp = (strftime('%s', 'now') *1000), subTaskSynced = 0 WHERE parentId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), subTaskBuilder);
        SupportSQLiteStatement compileStatement2 = databaseConnection.compileStatement(subTaskBuilder.append(")").toString());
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
        // Reminders, recurrence rules and files are each updated through the RoomDatabase held by
        // their own DAO, not the task DAO's.
        RoomDatabase databaseConnection3 = reminderStoreHolder.database;
        databaseConnection3.assertNotSuspendingTransaction();
        StringBuilder reminderBuilder = new StringBuilder();
        reminderBuilder.append("UPDATE reminder SET reminderDeleted = 1, reminderUpdateTimestamp = (strftime('%s', 'now') * 1000), reminderSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), reminderBuilder);
        SupportSQLiteStatement compileStatement3 = databaseConnection3.compileStatement(reminderBuilder.append(")").toString());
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
        RoomDatabase databaseConnection4 = this.recurrenceRuleRepository.recurrenceDao.database;
        databaseConnection4.assertNotSuspendingTransaction();
        StringBuilder recurrenceBuilder = new StringBuilder();
        // This statement binds through i, which is still 1 here because nothing above changed it.
        recurrenceBuilder.append("UPDATE recurrence_rule SET recurrenceRuleDeleted = 1, recurrenceRuleUpdateTimestamp = (strftime('%s', 'now') * 1000), recurrenceRuleSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), recurrenceBuilder);
        SupportSQLiteStatement compileStatement4 = databaseConnection4.compileStatement(recurrenceBuilder.append(")").toString());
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
        RoomDatabase databaseConnection5 = this.fileStore.fileDao.database;
        databaseConnection5.assertNotSuspendingTransaction();
        StringBuilder fileBuilder = new StringBuilder();
        fileBuilder.append("UPDATE file SET fileDeleted = 1, fileUpdateTimestamp = (strftime('%s', 'now') * 1000), fileSynced = 0 WHERE taskId IN (");
        ConcurrencyUtils.appendPlaceholders(arrayList.size(), fileBuilder);
        // Only this update skips rows that are already deleted. A file deleted earlier keeps its
        // old update timestamp, while the other tables restamp rows that were already deleted.
        SupportSQLiteStatement compileStatement5 = databaseConnection5.compileStatement(fileBuilder.append(") AND fileDeleted = 0").toString());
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
     * j is the state date in epoch milliseconds and str is the task id; the query looks for that
     * task's live done state at exactly that timestamp.
     */
    public final Single getDoneState(long j, String str) {
        Date date = new Date(j);
        DoneStateDao doneStateDao = this.taskLoader.doneStateDao;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM done_state WHERE taskId = ? AND stateDateTimestamp = ? AND doneStateDeleted = 0 LIMIT 1", 2);
        acquire.bindString(1, str);
        Long timestamp = DateConverter.toTimestamp(date);
        // A null timestamp is bound as NULL, and "= NULL" matches no row, so the lookup then falls
        // through to the default state below.
        if (timestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, timestamp);
        }
        // When the query yields no done state, toSingle emits a new DoneState(str, date) instead
        // of failing. That new state is not saved here.
        return Maybe.fromCallable(new RoomQueryRunner(0, doneStateDao, acquire)).subscribeOn(Schedulers.io()).toSingle(new DoneState(str, date)).observeOn(AndroidSchedulers.mainThread());
    }

    public final Flowable getSubTasksWithState(String str, Date date) {
        Intrinsics.checkParameterNotNull(str, "taskId");
        // With no date given, today is used with HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND set
        // to 0.
        if (date == null) {
            date = CalendarUtils2.setDate(CalendarUtils2.calendarOf(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
            Intrinsics.checkValueNotNull(date, "getTime(...)");
        }
        TaskDao taskDao = this.taskLoader.database;
        // Returns every live sub-task of the task, each paired with the task row. A done state is
        // joined only for that sub-task: for a recurring task (recurrenceTypeId not 0) its
        // stateDateTimestamp must also equal the date, while for a non-recurring task any date
        // matches. The LEFT OUTER JOINs keep sub-tasks that have no done state, with null
        // done_state columns.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT task.*, sub_task.*, done_state.* FROM sub_task \n        LEFT OUTER JOIN task ON task.id = ? \n        LEFT OUTER JOIN done_state ON (done_state.taskId = ? AND done_state.doneSubTaskId = sub_task.subTaskId AND \n        (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0)  \n        WHERE parentId = ? AND subTaskDeleted = 0", 4);
        // Parameters 1, 2 and 4 are all the task id; parameter 3 is the date.
        acquire.bindString(1, str);
        acquire.bindString(2, str);
        Long timestamp = DateConverter.toTimestamp(date);
        if (timestamp == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindLong(3, timestamp);
        }
        acquire.bindString(4, str);
        // Observes sub_task, task and done_state, the three tables the query reads.
        Flowable subscribeOn = RoomObservables.createFlowable(taskDao.database, true, new String[]{"sub_task", "task", "done_state"}, new TaskQueryCallable(taskDao, acquire, 6)).subscribeOn(Schedulers.io());
        return subscribeOn.map(new ThingDialog(25, str, date)).observeOn(AndroidSchedulers.mainThread());
    }

    public final Maybe getTaskWithSnooze(String str) {
        TaskDao taskDao = this.taskDao;
        // The category condition sits in the join, so a deleted category yields null category
        // columns instead of dropping the task. There is no taskDeleted filter, so a deleted task
        // is still returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT task.*, category.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN category ON category.categoryId = task.catId AND categoryDeleted = 0 LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) WHERE id = ? LIMIT 1", 1);
        acquire.bindString(1, str);
        return Maybe.fromCallable(new TaskQueryCallable(taskDao, acquire, 0)).subscribeOn(Schedulers.io()).map(RecurrenceType.ONE).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * What TaskInfoActivity waits for after it starts loading a task; its result is not used (the
     * completion action of kind 0 keeps nothing). The files do not show any work that is still
     * pending for a task at that point, so this completes at once without doing anything.
     */
    public final Completable pendingWork() {
        return Completable.complete();
    }

    public final Single getTaskCount() {
        TaskDao taskDao = this.taskDao;
        // Counts only tasks that are not soft-deleted; the query takes no arguments, hence the 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT Count (*) FROM task WHERE taskDeleted = 0", 0);
        return RoomObservables.createSingle(new TaskQueryCallable(taskDao, acquire, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks the task done on the day given by doneDate (epoch ms), as the widget's done button
     * asks; emits the saved done state.
     */
    public final Single markTaskDone(long doneDate, String taskId) {
        // getDoneState yields either the stored state or an unsaved new one. In both cases the
        // state is marked complete, its done date is set to now, it is saved with mode 0 and then
        // emitted. A failed save becomes the Single's error.
        return getDoneState(doneDate, taskId).flatMap(result -> {
            DoneState doneState = (DoneState) result;
            doneState.setComplete(true);
            doneState.setDoneDate(new Date());
            return saveDoneState(doneState, 0).toSingleDefault(doneState);
        });
    }

    public final Completable saveDoneState(DoneState doneState, int i) {
        Intrinsics.checkParameterNotNull(doneState, "doneState");
        // Executors.callable turns the runnable into a callable that returns null; i is passed
        // unchanged to DoneStateUpdateTask.
        return new ResultAdapter(Executors.callable(new DoneStateUpdateTask(this, doneState, i)), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores the tasks' positions within their priority groups; runs on the caller's thread. */
    public final void insertPriorityTaskOrders(final List orders) {
        final DatabaseDaoHolder holder = this.priorityTaskOrderDao;
        // runInTransaction commits only if the whole insert returns, so either every order is
        // stored or, if the insert throws, none is.
        holder.database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                holder.dao.insert((Iterable) orders);
            }
        });
    }

    /** Stores the tasks' positions within their categories; runs on the caller's thread. */
    public final void insertCategoryTaskOrders(final List orders) {
        final DatabaseHolder holder = this.categoryTaskOrderDao;
        // Gives the category orders the same all-or-nothing transaction as the priority orders,
        // through the holder's insertionHelper.
        holder.database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                holder.insertionHelper.insert((Iterable) orders);
            }
        });
    }

    public final Completable saveSubTasks(List list) {
        Intrinsics.checkParameterNotNull(list, "subTasks");
        return new ResultAdapter(Executors.callable(new SubTaskSyncRunnable(1, this, list)), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Completable saveTask(Task task) {
        Intrinsics.checkParameterNotNull(task, "task");
        // Wraps the single task in a one-element list, the form TaskOrderSyncTask takes.
        return new ResultAdapter(new TaskOrderSyncTask(this, CollectionsKt.arrayListOf(task), 0), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
