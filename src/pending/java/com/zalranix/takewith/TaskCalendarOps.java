/*
 * One class serves several unrelated roles. It can be a singleton messenger IPC client that queues
 * requests on a connection, a builder for listener registrations, or an Rx consumer that toggles
 * and saves a task's done state. It can also be an Rx function that builds a calendar task list
 * day by day from the database, or a billing-override callback. The four generic fields mean
 * different things in each role, and each method casts them to the types its role needs. Calling a
 * method on an instance filled for another role fails with ClassCastException.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzcv;
import com.google.android.gms.internal.play_billing.zzjd;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskForCalendar;
import com.zalranix.takewith.datasource.db.table.TaskWithData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import io.reactivex.disposables.CompositeDisposable;
import com.google.android.gms.common.internal.Preconditions;

public final class TaskCalendarOps implements Consumer, io.reactivex.functions.Function, zzcv {
   /**
    * Process-wide IPC client, created lazily by getInstance while holding the class lock.
    */
   public static TaskCalendarOps instance;
   /**
    * Depends on the role: the request code, the done-state mode, the fallback color, or 1 for the
    * IPC client.
    */
   public int mode;
   /**
    * Depends on the role: a messenger connection, listener holder, task actions, category
    * repository, or billing client.
    */
   public Object holder;
   /**
    * Depends on the role: the application context, register function, start date, or result
    * consumer.
    */
   public Object context;
   /**
    * Depends on the role: the scheduler, unregister function, end date, composite disposable, or
    * fallback runnable.
    */
   public Object target;

   public TaskCalendarOps(int mode, String key, ArrayList dateFrom, ArrayList dateTo) {
      // Copies the arguments into the generic fields as they are, with no checks.
      this.mode = mode;
      this.holder = key;
      this.context = dateFrom;
      this.target = dateTo;
   }

   public static TaskCalendarOps getInstance(Context context) {
      TaskCalendarOps result;
      // The class lock ensures concurrent first callers create only one instance.
      synchronized (TaskCalendarOps.class) {
         if (TaskCalendarOps.instance == null) {
            zze.zza();
            // One scheduled thread, named MessengerIpcClient. The unconfigurable wrapper stops
            // holders of the reference from resizing or reconfiguring the pool.
            ScheduledExecutorService scheduler = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient")));
            TaskCalendarOps instance = new TaskCalendarOps();
            // The connection gets a reference back to this client; enqueue replaces it whenever it
            // refuses a request.
            instance.holder = new MessengerConnection(instance);
            instance.mode = 1;
            instance.target = scheduler;
            // Stores the application context, so the singleton does not keep the caller's context
            // alive.
            instance.context = context.getApplicationContext();
            TaskCalendarOps.instance = instance;
         }
         result = TaskCalendarOps.instance;
      }
      return result;
   }

   public ListenerRegistration buildRegistration() {
      // The register function, the unregister function and the holder must all be set first; any
      // missing one makes checkState throw IllegalStateException.
      Preconditions.checkState((ResultCallback5) this.context != null, "Must set register function");
      Preconditions.checkState((ResultCallback5) this.target != null, "Must set unregister function");
      Preconditions.checkState((ListenerHolder) this.holder != null, "Must set holder");
      // The holder's key identifies the listener for unregistering. A null key makes checkNotNull
      // throw NullPointerException.
      IdentityLabel key = ((ListenerHolder) this.holder).listenerKey;
      Preconditions.checkNotNull(key, "Key must not be null");
      // The register call gets the holder and mode; the unregister call gets only the key.
      return new ListenerRegistration(new RegisterCall(this, (ListenerHolder) this.holder, this.mode), new UnregisterCall(this, key));
   }

   @Override
   public void accept(Object transform) {
      // Toggles completion on the passed object in place. A complete state is cleared along with
      // its done date. An incomplete one is marked complete, with the current time as its done
      // date.
      DoneState state = (DoneState) transform;
      int mode = this.mode;
      CompositeDisposable disposables = (CompositeDisposable) this.target;
      if (state.isComplete()) {
         state.setComplete(false);
         state.setDoneDate(null);
      } else {
         state.setComplete(true);
         Date doneDate = Calendar.getInstance().getTime();
         state.setDoneDate(doneDate);
      }

      // The update is saved with mode. The observer is added to the composite, so disposing the
      // composite also cancels an update still in flight.
      io.reactivex.Completable update = ((TaskActions) this.holder).repository.updateDoneState(state, mode);
      Context context = (Context) this.context;
      DoneStateChangedHandler handler = new DoneStateChangedHandler(context, mode, disposables);
      CallbackObserver observer = new CallbackObserver(handler);
      update.subscribe(observer);
      disposables.add(observer);
   }

   // Collects the tasks of every day from the start date on, one day at a time.
   @Override
   public Object apply(Object transform) {
      // The result is the flat list of tasks for every day, in day order, with each day's tasks
      // sorted.
      ArrayList tasks = new ArrayList<>();
      Date start = (Date) this.context;
      Date end = (Date) this.target;
      // The day count is the absolute millisecond gap divided by 86400000 ms and rounded up. For
      // example, 36 hours gives 1.5, rounded to 2 days. A zero gap gives 0, the range 1..0 is
      // empty, and an empty list comes back. Iteration always walks forward from start, whichever
      // date is earlier.
      int daysBetween = (int) Math.ceil(Math.abs(DateUtils.toMillis(start) - DateUtils.toMillis(end)) / (double) 86400000L);
      Calendar currentDay = DateUtils.toCalendar(start);
      IntStepRange range = new IntClosedRange(1, daysBetween, 1);
      CategoryRepository repository = (CategoryRepository) this.holder;
      // mode is the color given to tasks that have neither their own color nor a priority.
      int defaultColor = this.mode;
      IntStepIterator days = (IntStepIterator) range.iterator();

      while (days.hasMore) {
         // The loop value is unused; the range only counts iterations while currentDay moves
         // forward.
         days.nextInt();
         Date startOfDay = DateUtils.startOfDay(currentDay.getTime());
         Date endOfDay = DateUtils.endOfDay(currentDay.getTime());
         // Calendar fields 1, 2, 5 and 7 are YEAR, zero-based MONTH, DAY_OF_MONTH and DAY_OF_WEEK,
         // which are matched against the repeat columns.
         int year = currentDay.get(1);
         int month = currentDay.get(2);
         int day = currentDay.get(5);
         // Week of the month counted in 7-day blocks: days 1 to 7 are week 1 and days 8 to 14 are
         // week 2. For example, day 15 gives 14/7 + 1 = 3.
         int week = (day - 1) / 7 + 1;
         int weekDay = currentDay.get(7);
         long userId = AppServices.instance().getUserId();
         RoomDatabase database = repository.calendarDao.database;
         // The 19 placeholders, in order: user id at 1, 3, 4 and 5; the day start at 2 for the
         // done state date; then start/end pairs for the repeat window, the start range, the end
         // range and the non-recurring repeat window; the day start at 14 for the interval step;
         // and the five date parts at 15 to 19.
         RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT task.*, done_state.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN recurrence_rule ON (recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0) LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0 AND category_user.userId = ?) LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) WHERE taskDeleted = 0 AND task.isNote = 0 AND (task.ownerId = ? OR category_user.userId = ? OR category.categoryOwnerId = ?) AND ((recurrenceTypeId <> 0 AND repeatStart <= ? AND repeatEnd >= ?) OR (recurrenceTypeId = 0 AND ((startDateTimestamp BETWEEN ? AND ?) OR (endDateTimestamp BETWEEN ? AND ?) OR (repeatStart <= ? AND repeatEnd >= ?)))) AND ((? - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND (repeatYear = ? OR repeatYear IS NULL) AND (repeatMonth = ? OR repeatMonth IS NULL)  AND (repeatDay = ? OR repeatDay IS NULL) AND (repeatWeek = ? OR repeatWeek IS NULL) AND (repeatWeekDay = ? OR repeatWeekDay IS NULL)", 19);
         query.bindLong(1, userId);
         Long stamp = DateConverter.toTimestamp(startOfDay);
         // Each date is converted on its own and bound as SQL NULL when the conversion yields
         // null.
         if (stamp == null) {
            query.bindNull(2);
         } else {
            query.bindLong(2, stamp);
         }
         query.bindLong(3, userId);
         query.bindLong(4, userId);
         query.bindLong(5, userId);
         stamp = DateConverter.toTimestamp(startOfDay);
         if (stamp == null) {
            query.bindNull(6);
         } else {
            query.bindLong(6, stamp);
         }
         stamp = DateConverter.toTimestamp(endOfDay);
         if (stamp == null) {
            query.bindNull(7);
         } else {
            query.bindLong(7, stamp);
         }
         stamp = DateConverter.toTimestamp(startOfDay);
         if (stamp == null) {
            query.bindNull(8);
         } else {
            query.bindLong(8, stamp);
         }
         stamp = DateConverter.toTimestamp(endOfDay);
         if (stamp == null) {
            query.bindNull(9);
         } else {
            query.bindLong(9, stamp);
         }
         stamp = DateConverter.toTimestamp(startOfDay);
         if (stamp == null) {
            query.bindNull(10);
         } else {
            query.bindLong(10, stamp);
         }
         stamp = DateConverter.toTimestamp(endOfDay);
         if (stamp == null) {
            query.bindNull(11);
         } else {
            query.bindLong(11, stamp);
         }
         stamp = DateConverter.toTimestamp(startOfDay);
         if (stamp == null) {
            query.bindNull(12);
         } else {
            query.bindLong(12, stamp);
         }
         stamp = DateConverter.toTimestamp(endOfDay);
         if (stamp == null) {
            query.bindNull(13);
         } else {
            query.bindLong(13, stamp);
         }
         stamp = DateConverter.toTimestamp(startOfDay);
         if (stamp == null) {
            query.bindNull(14);
         } else {
            query.bindLong(14, stamp);
         }
         query.bindLong(15, year);
         query.bindLong(16, month);
         query.bindLong(17, day);
         query.bindLong(18, week);
         query.bindLong(19, weekDay);

         // Room rejects this call on the main thread. The read runs inside a transaction that is
         // ended in the outer finally block.
         database.assertNotMainThread();
         database.beginTransaction();
         ArrayList entries;
         try {
            Cursor cursor = DBUtil.query(database, query, false);
            try {
               // Resolves each column's position once, before any row is read.
               int idIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "id");
               int ownerIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "ownerId");
               int isNoteIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "isNote");
               int titleIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "title");
               int descriptionIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "description");
               int colorIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "color");
               int priorityIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "priorityId");
               int startDateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "startDateTimestamp");
               int endDateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "endDateTimestamp");
               int allStartDateDayIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "allStartDateDay");
               int allEndDateDayIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "allEndDateDay");
               int hasDurationIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "hasDuration");
               int catIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "catId");
               int subTasksCountIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "subTasksCount");
               int recurrenceTypeIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "recurrenceTypeId");
               int recurrenceRuleIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "recurrenceRule");
               int timeZoneIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "timeZone");
               int createDateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "createDateTimestamp");
               int taskDeletedIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "taskDeleted");
               int taskUpdateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "taskUpdateTimestamp");
               int taskSyncedIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "taskSynced");
               int todayOrderIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "todayTaskOrderId");
               int priorityOrderIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "priorityTaskOrderId");
               int categoryOrderIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "categoryTaskOrderId");
               int snoozeIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "taskSnoozeTimestamp");
               int stateIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "stateId");
               // This taskId is the done_state column, since the task's own key is read from id.
               int stateTaskIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "taskId");
               int doneSubTaskIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneSubTaskId");
               int doneUserIdIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneUserId");
               int stateDateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "stateDateTimestamp");
               int doneDateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneDateTimestamp");
               int isCompleteIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "isComplete");
               int doneStateSyncedIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneStateSynced");
               int doneStateDeletedIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneStateDeleted");
               int doneStateUpdateIndex = TaskDataUtils.getColumnIndexOrThrow(cursor, "doneStateUpdateTimestamp");
               entries = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  Task task = new Task();
                  task.setId(cursor.getString(idIndex));
                  task.setOwnerId(cursor.getInt(ownerIdIndex));
                  task.setNote(cursor.getInt(isNoteIndex) != 0);
                  task.setTitle(cursor.getString(titleIndex));
                  // Nullable columns are checked with isNull first, so they map to null rather
                  // than to a default number or string.
                  task.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                  task.setColor(cursor.getInt(colorIndex));
                  task.setPriority(PriorityConverter.fromId(cursor.getInt(priorityIdIndex)));
                  task.setStartDate(DateConverter.fromTimestamp(cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex))));
                  task.setEndDate(DateConverter.fromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                  task.setAllStartDateDay(cursor.getInt(allStartDateDayIndex) != 0);
                  task.setAllEndDateDay(cursor.getInt(allEndDateDayIndex) != 0);
                  task.setHasDuration(cursor.getInt(hasDurationIndex) != 0);
                  task.setCategoryId(cursor.getString(catIdIndex));
                  task.setSubTasksCount(cursor.getInt(subTasksCountIndex));
                  task.setRecurrenceType(RecurrenceTypeConverter.fromId(cursor.getInt(recurrenceTypeIdIndex)));
                  task.setRecurrenceRule(cursor.isNull(recurrenceRuleIndex) ? null : cursor.getString(recurrenceRuleIndex));
                  task.setTimeZone(cursor.isNull(timeZoneIndex) ? null : cursor.getString(timeZoneIndex));
                  task.setCreateDate(DateConverter.fromTimestamp(cursor.isNull(createDateIndex) ? null : Long.valueOf(cursor.getLong(createDateIndex))));
                  task.setDeleted(cursor.getInt(taskDeletedIndex) != 0);
                  task.setUpdateTimestamp(cursor.getLong(taskUpdateIndex));
                  task.setSynced(cursor.getInt(taskSyncedIndex) != 0);
                  task.setTodayTaskOrderId(cursor.isNull(todayOrderIndex) ? null : Integer.valueOf(cursor.getInt(todayOrderIndex)));
                  task.setPriorityTaskOrderId(cursor.isNull(priorityOrderIndex) ? null : Integer.valueOf(cursor.getInt(priorityOrderIndex)));
                  task.setCategoryTaskOrderId(cursor.isNull(categoryOrderIndex) ? null : Integer.valueOf(cursor.getInt(categoryOrderIndex)));
                  task.setSnoozeDate(DateConverter.fromTimestamp(cursor.isNull(snoozeIndex) ? null : Long.valueOf(cursor.getLong(snoozeIndex))));
                  DoneState state;
                  // A row without any done state column belongs to a task that has no done state yet
                  if (cursor.isNull(stateIdIndex) && cursor.isNull(stateTaskIdIndex) && cursor.isNull(doneSubTaskIdIndex)
                          && cursor.isNull(doneUserIdIndex) && cursor.isNull(stateDateIndex) && cursor.isNull(doneDateIndex)
                          && cursor.isNull(isCompleteIndex) && cursor.isNull(doneStateSyncedIndex)
                          && cursor.isNull(doneStateDeletedIndex) && cursor.isNull(doneStateUpdateIndex)) {
                     state = null;
                  } else {
                     state = new DoneState();
                     state.setId(cursor.getString(stateIdIndex));
                     state.setTaskId(cursor.getString(stateTaskIdIndex));
                     state.setSubTaskId(cursor.getString(doneSubTaskIdIndex));
                     state.setDoneUserId(cursor.getInt(doneUserIdIndex));
                     // Once any done-state column is present, the state date is required, and a
                     // null there throws IllegalStateException.
                     Date stateDate = DateConverter.fromTimestamp(cursor.isNull(stateDateIndex) ? null : Long.valueOf(cursor.getLong(stateDateIndex)));
                     if (stateDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                     }
                     state.stateDate = stateDate;
                     state.setDoneDate(DateConverter.fromTimestamp(cursor.isNull(doneDateIndex) ? null : Long.valueOf(cursor.getLong(doneDateIndex))));
                     state.setComplete(cursor.getInt(isCompleteIndex) != 0);
                     state.setSynced(cursor.getInt(doneStateSyncedIndex) != 0);
                     state.setDeleted(cursor.getInt(doneStateDeletedIndex) != 0);
                     state.setUpdateTimestamp(cursor.getLong(doneStateUpdateIndex));
                  }
                  TaskForCalendar calendarTask = new TaskForCalendar();
                  calendarTask.task = task;
                  calendarTask.setDoneState(state);
                  entries.add(calendarTask);
               }
               // The transaction is marked successful only after every row has been mapped. The
               // cursor and query are released even when mapping throws.
               database.setTransactionSuccessful();
            } finally {
               cursor.close();
               query.release();
            }
         } finally {
            database.endTransaction();
         }

         // The day's database rows form the base list. Recurring tasks in the same day window are
         // appended after each is paired with its done state for the day start.
         ArrayList tasksForDay = CollectionUtils.toMutableList(entries);
         ArrayList recurringTasks = repository.recurringTasks.getTasksBetween(startOfDay, endOfDay);
         ArrayList tasksWithData = new ArrayList<>(IterableUtils.sizeOrDefault(recurringTasks));
         for (Object item : recurringTasks) {
            Task task = (Task) item;
            TaskWithData taskWithData = new TaskWithData();
            taskWithData.setTask(task);
            taskWithData.setDoneState(repository.doneStates.findDoneState(task.getId(), startOfDay));
            tasksWithData.add(taskWithData);
         }

         ArrayList calendarTasks = new ArrayList<>(IterableUtils.sizeOrDefault(tasksWithData));
         for (Object item : tasksWithData) {
            TaskWithData taskWithData = (TaskWithData) item;
            TaskForCalendar calendarTask = new TaskForCalendar();
            calendarTask.setTask(taskWithData.getTask());
            calendarTask.setDoneState(taskWithData.getDoneState());
            calendarTasks.add(calendarTask);
         }
         tasksForDay.addAll(calendarTasks);
         // The combined list is sorted before done states and colors are filled in, so the sort
         // sees the values as stored.
         ListUtils.sortWith(tasksForDay, new ModeComparator(16));

         for (Object item : tasksForDay) {
            TaskForCalendar calendarTask = (TaskForCalendar) item;
            Task task = calendarTask.getTask();
            DoneState doneState = calendarTask.getDoneState();
            // A task without a stored done state gets a new one for its id and this day start, so
            // every returned task carries a done state.
            if (doneState == null) {
               doneState = new DoneState(task.getId(), startOfDay);
            }

            task.setDoneState(doneState);
            // Color 0 means unset. A task with a priority takes the color resource of that
            // priority; a task without one takes the fallback from mode.
            if (task.getColor() == 0) {
               int color;
               if (task.getPriority() != TaskPriority.NONE) {
                  TaskPriority priority = task.getPriority();
                  color = AppServices.instance().getColor(priority.colorRes);
               } else {
                  color = defaultColor;
               }

               task.setColor(color);
            }

            // The task is adjusted to this day start before it is added. The same task is added
            // again on each later day that it matches.
            TaskDataUtils.adjustRecurringTask(task, startOfDay);
            tasks.add(task);
         }

         // Moves to the next day; Calendar carries the change over into the month and year.
         currentDay.add(5, 1);
      }

      return tasks;
   }

   public com.google.android.gms.tasks.Task enqueue(IpcRequest request) {
      com.google.android.gms.tasks.Task task;
      // Sending and replacing the connection happen under this lock, so concurrent callers never
      // both replace it.
      synchronized (this) {
         // Level 3 is Log.DEBUG, so the request is logged only when debug logging is on for this
         // tag.
         if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
         }

         // If the current connection refuses the request, a new connection replaces it and the
         // request is sent on that one.
         if (!((MessengerConnection) this.holder).sendRequest(request)) {
            MessengerConnection connection = new MessengerConnection(this);
            this.holder = connection;
            connection.sendRequest(request);
         }

         // The caller gets the request's own task, which completes through the request's task
         // source.
         task = request.taskSource.getTask();
      }

      return task;
   }

   @Override
   public void zza(Throwable throwable) {
      // Failure path of the billing-override lookup. It logs event 28 as either a timeout or a
      // general error, then runs the fallback stored in target.
      BillingClientBridge client = (BillingClientBridge) this.holder;
      if (throwable instanceof TimeoutException) {
         client.logBillingEvent(28, zzjd.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT, BillingResults.overrideError);
         zzc.zzp("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable);
      } else {
         client.logBillingEvent(28, zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, BillingResults.overrideError);
         zzc.zzp("BillingClientTesting", "An error occurred while retrieving billing override.", throwable);
      }

      ((Runnable) this.target).run();
   }

   @Override
   public void zzb(Object result) {
      // A null result throws NullPointerException when compared below.
      Integer overrideValue = (Integer) result;
      BillingClientBridge client = (BillingClientBridge) this.holder;
      // A positive override becomes an error result, logged under the request code in mode and
      // passed to the consumer in context. Zero or a negative value runs the fallback in target
      // instead.
      if (overrideValue > 0) {
         int requestCode = this.mode;
         BillingResponse badBillingResult = BillingResults.create(overrideValue, "Billing override value was set by a license tester.");
         client.logBillingEvent(requestCode, zzjd.LICENSE_TESTER_BILLING_OVERRIDE, badBillingResult);
         ((ResultConsumer) this.context).accept(badBillingResult);
         return;
      }

      ((Runnable) this.target).run();
   }

   /**
    * Used by getInstance, which then sets every field for the IPC role.
    */
   public TaskCalendarOps() {}
}
