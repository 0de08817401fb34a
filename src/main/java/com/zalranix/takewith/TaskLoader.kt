/*
 * Loads the tasks a TaskFilter selects, one day at a time across the filter's range. For each day
 * it queries stored tasks and, if the filter asks, system calendar entries, then removes
 * duplicates by task id and state date. Each remaining task gets its counts, its live recurrence
 * rules, a resolved done state, and its sub-tasks with their done states. Finished tasks are then
 * dropped unless the filter includes them. Sub-tasks are read with a raw query inside a Room
 * transaction for each task, so loadTasks must run off the main thread. updateSubTasks writes
 * sub-tasks back, marked unsynced, in one transaction.
 */
package com.zalranix.takewith

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import com.zalranix.takewith.datasource.db.table.DoneState
import com.zalranix.takewith.datasource.db.table.RecurrenceRule
import com.zalranix.takewith.datasource.db.table.SubTask
import com.zalranix.takewith.datasource.db.table.SubTaskWithDoneState
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.datasource.db.table.TaskWithData
import com.zalranix.takewith.model.TaskFilter
import java.util.Calendar
import java.util.Date

/**
 * database also supplies the underlying Room database used for the raw sub-task query and for the
 * transactions.
 */
class TaskLoader(
    @JvmField val database: TaskDao,
    @JvmField val doneStateDao: DoneStateDao,
    val recurrenceSource: TaskRecurrenceHelper,
    val systemCalendarSource: CalendarTaskLoader
) {

  // Java callers read these both as fields and through getters.
  fun getDatabase(): TaskDao = database

  fun getDoneStateDao(): DoneStateDao = doneStateDao

  /**
   * Returns tasks for each day from startDate through endDate, one query round per day.
   */
  fun loadTasks(taskFilter: TaskFilter): ArrayList<Task> {
    // Collects the results of every day in day order. Removing duplicates happens only within a
    // day, so a task matching three days appears three times.
    val tasks = ArrayList<Task>()
    // Only SEARCH screens have the early return for empty text; a null text goes on to the full
    // load.
    if (taskFilter.screenType === ScreenType.SEARCH) {
      val text: String? = taskFilter.text
      if (text != null) {
        // A search with empty text returns nothing rather than every task.
        if (text.length == 0) {
          return tasks
        }
      }
    }
    val filterStartDate: Date? = taskFilter.startDate
    // With no start date the range begins at midnight today.
    val startDate: Date = if (filterStartDate != null) DateUtils.startOfDay(filterStartDate)
        else DateUtils.dateWith(DateUtils.calendarWith(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
            Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
    val filterEndDate: Date? = taskFilter.endDate
    // Without an end date, the range is only the start's own day.
    val endDate: Date = if (filterEndDate != null) DateUtils.endOfDay(filterEndDate)
        else DateUtils.endOfDay(startDate)
    // Day count rounds up; a single day from 00:00:00.000 to 23:59:59.999 gives ceil(0.99999) = 1.
    val days = Math.ceil( Math.abs(
        DateUtils.toMillis(startDate) - DateUtils.toMillis(endDate)) / DateUtils.DAY_MILLIS.toDouble()).toInt()

    // For every day in timestamp range
    val calendar = DateUtils.toCalendar(startDate)
    // Runs zero times if days is 0, so the result is then empty.
    for (d in 1..days) {// Start from 1
      // Recomputed from calendar on each round. For a range from day 1 at 00:00 to day 3 at
      // 23:59:59.999, days is 3 and the rounds cover days 1, 2 and 3.
      val dateStart = DateUtils.startOfDay(calendar.time)
      val dateEnd = DateUtils.endOfDay(calendar.time)
      // Per-day filtering is applied only when the caller gave a start date; otherwise the query
      // is date-free.
      val filterSelectedDate = if (taskFilter.startDate != null) dateStart else null
      // toSqlQuery receives the day's start, or null for a query without a date.
      val tasksWithData: MutableList<TaskWithData> = database.queryTasksWithData(
          taskFilter.toSqlQuery(filterSelectedDate)
      ).toMutableList()
      // Without a date filter, the tasks are fetched again with today's done states and merged in.
      if (filterSelectedDate == null) {
        // Appended after the first query's rows, so during de-duplication the first query's entry
        // wins when both share a key.
        val templates: MutableList<TaskWithData> = database.queryTasksWithData(
            taskFilter.toSqlQuery(today = true)).toMutableList()
        tasksWithData.addAll(templates)
      }
      if (taskFilter.includeSystemCalendar) {
        // The calendar source is always bounded by this day's start and end, even when the filter
        // had no start date.
        val systemCalendarTasks: MutableList<Task> = systemCalendarSource.queryCalendarTasks(dateStart, dateEnd)
        val systemCalendarTasksWithData: ArrayList<TaskWithData> = ArrayList<TaskWithData>(
            systemCalendarTasks.size)
        for (task in systemCalendarTasks) {
          val taskWithData = TaskWithData()
          taskWithData.task = (task)
          // Calendar tasks have no stored row of their own, so their done state is looked up by id
          // and day.
          taskWithData.doneState = (doneStateDao.findDoneState(task.id, dateStart))
          systemCalendarTasksWithData.add(taskWithData)
        }
        tasksWithData.addAll(systemCalendarTasksWithData)
      }
      val tasskWithData2 = ArrayList<TaskWithData>()
      val taskIds = HashSet<Any>()
      for (taskWithData in tasksWithData) {
        // Keeps the first entry per task id and state date, so a task returned by two sources is
        // counted once.
        val key: Any = KeyUtils.key(taskWithData.task.id, taskWithData.doneState?.stateDate)
        if (taskIds.add(key)) {
          tasskWithData2.add(taskWithData)
        }
      }

      // Each surviving row's Task object is filled in place and collected here.
      val tasks2: MutableList<Task> = java.util.ArrayList<Task>(tasskWithData2.size)
      for (taskWithData in tasskWithData2) {
        val task: Task = taskWithData.task
        task.category = taskWithData.category
        // Missing counts become 0.
        task.fileCount = taskWithData.fileCount ?: 0
        task.placeCount = taskWithData.placeCount ?: 0
        task.thingCount = taskWithData.thingCount ?: 0
        // Deleted recurrence rules are dropped here rather than in the query.
        task.recurrenceRules = taskWithData.recurrenceRules.filterTo(ArrayList<RecurrenceRule>()) { !it.deleted }
        // Gets the stored state, which may be null, together with the day filter. The result is
        // dereferenced just after, so this code relies on it being non-null.
        task.doneState = CursorUtil.resolveDoneState(taskWithData.task, taskWithData.doneState, recurrenceSource, filterSelectedDate)
        // Applies only to a new, repeating task when finished tasks are excluded. A stored state
        // for that date that belongs to a sub-task (non-empty subTaskId) is ignored, and the
        // resolved state is kept.
        if (task.doneState.isNew && !taskFilter.includeFinished &&
            task.recurrenceType !== RecurrenceType2.DOES_NOT_REPEAT) {
          // For a repeating task whose resolved state is new, a stored state for that date wins if
          // one exists.
          task.doneState = doneStateDao.findDoneState(task.id, task.doneState.stateDate)?.takeIf { it.subTaskId.isEmpty() } ?: task.doneState
        }

        // Load the sub tasks together with their done state for the task's state date
        val taskId = task.id
        // This date decides which done states of repeating sub-tasks join below, and it is passed
        // on to getSubTask.
        val stateDate = task.doneState.stateDate
        val roomDatabase = database.database
        // Four bound arguments: task id twice, the state timestamp, then the parent id.
        val query = RoomSQLiteQuery.acquire("SELECT task.*, sub_task.*, done_state.* FROM sub_task \n        LEFT OUTER JOIN task ON task.id = ? \n        LEFT OUTER JOIN done_state ON (done_state.taskId = ? AND done_state.doneSubTaskId = sub_task.subTaskId AND \n        (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) \n        WHERE parentId = ? AND subTaskDeleted = 0", 4)
        // The join gives one row per sub-task of this task that is not deleted. The done-state
        // columns are all NULL when no state matches, for example a repeating task's sub-task with
        // no state stored at stateTimestamp.
        query.bindString(1, taskId)
        query.bindString(2, taskId)
        val stateTimestamp = DateConverter.toTimestamp(stateDate)
        // A null state date binds NULL, so only non-repeating done states can join.
        if (stateTimestamp == null) {
          query.bindNull(3)
        } else {
          query.bindLong(3, stateTimestamp)
        }
        query.bindString(4, taskId)
        // Throws if called on the main thread.
        roomDatabase.assertNotMainThread()
        // The rows are read inside a transaction, so all of them come from one consistent database
        // state.
        roomDatabase.beginTransaction()
        val subTasksWithDoneState = try {
          val cursor: Cursor = androidx.room.util.query(roomDatabase, query, false)
          try {
            // Column indices are looked up by name once per task. getColumnIndexOrThrow fails at
            // once if the join stops yielding one of these columns.
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
            val priorityIdIndex = getColumnIndexOrThrow(cursor, "priorityId")
            val createDateIndex = getColumnIndexOrThrow(cursor, "createDateTimestamp")
            val subTaskIdIndex = getColumnIndexOrThrow(cursor, "subTaskId")
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val orderIdIndex = getColumnIndexOrThrow(cursor, "orderId")
            val parentIdIndex = getColumnIndexOrThrow(cursor, "parentId")
            val placeIdIndex = getColumnIndexOrThrow(cursor, "placeId")
            val subTaskSyncedIndex = getColumnIndexOrThrow(cursor, "subTaskSynced")
            val subTaskDeletedIndex = getColumnIndexOrThrow(cursor, "subTaskDeleted")
            val subTaskUpdateTimestampIndex = getColumnIndexOrThrow(cursor, "subTaskUpdateTimestamp")
            val stateIdIndex = getColumnIndexOrThrow(cursor, "stateId")
            val taskIdIndex = getColumnIndexOrThrow(cursor, "taskId")
            val doneSubTaskIdIndex = getColumnIndexOrThrow(cursor, "doneSubTaskId")
            val doneUserIdIndex = getColumnIndexOrThrow(cursor, "doneUserId")
            val stateDateIndex = getColumnIndexOrThrow(cursor, "stateDateTimestamp")
            val doneDateIndex = getColumnIndexOrThrow(cursor, "doneDateTimestamp")
            val isCompleteIndex = getColumnIndexOrThrow(cursor, "isComplete")
            val doneStateSyncedIndex = getColumnIndexOrThrow(cursor, "doneStateSynced")
            val doneStateDeletedIndex = getColumnIndexOrThrow(cursor, "doneStateDeleted")
            val doneStateUpdateTimestampIndex = getColumnIndexOrThrow(cursor, "doneStateUpdateTimestamp")
            val result = ArrayList<SubTaskWithDoneState>(cursor.count)
            while (cursor.moveToNext()) {
              val subTask = SubTask()
              subTask.title = cursor.getString(titleIndex)
              // Nullable columns are checked with isNull first, because getLong and getInt give 0
              // for NULL and getString would hide the difference.
              subTask.description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
              // fromValue maps an unknown priority id to NONE.
              subTask.priority = TaskPriorityCompanion.fromValue(cursor.getInt(priorityIdIndex))
              subTask.createDate = DateConverter.fromTimestamp(
                  if (cursor.isNull(createDateIndex)) null else cursor.getLong(createDateIndex))
              subTask.id = cursor.getString(subTaskIdIndex)
              subTask.userId = cursor.getInt(userIdIndex)
              subTask.orderId = cursor.getInt(orderIdIndex)
              subTask.parentId = cursor.getString(parentIdIndex)
              subTask.placeId = if (cursor.isNull(placeIdIndex)) null else cursor.getString(placeIdIndex)
              subTask.synced = cursor.getInt(subTaskSyncedIndex) != 0
              subTask.deleted = cursor.getInt(subTaskDeletedIndex) != 0
              subTask.updateTimestamp = cursor.getLong(subTaskUpdateTimestampIndex)
              // A done state is built only if at least one of its ten columns is non-NULL. An
              // unmatched LEFT JOIN leaves all ten NULL.
              val doneState: DoneState?
              if (cursor.isNull(stateIdIndex) && cursor.isNull(taskIdIndex) && cursor.isNull(doneSubTaskIdIndex)
                  && cursor.isNull(doneUserIdIndex) && cursor.isNull(stateDateIndex) && cursor.isNull(doneDateIndex)
                  && cursor.isNull(isCompleteIndex) && cursor.isNull(doneStateSyncedIndex)
                  && cursor.isNull(doneStateDeletedIndex) && cursor.isNull(doneStateUpdateTimestampIndex)) {
                doneState = null
              } else {
                val newDoneState = DoneState()
                newDoneState.id = cursor.getString(stateIdIndex)
                newDoneState.taskId = cursor.getString(taskIdIndex)
                newDoneState.subTaskId = cursor.getString(doneSubTaskIdIndex)
                newDoneState.doneUserId = cursor.getInt(doneUserIdIndex)
                val doneStateDate = DateConverter.fromTimestamp(
                    if (cursor.isNull(stateDateIndex)) null else cursor.getLong(stateDateIndex))
                if (doneStateDate == null) {
                  // A matched done state must have a state date; a null one aborts the whole load.
                  throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                }
                newDoneState.stateDate = doneStateDate
                newDoneState.doneDate = DateConverter.fromTimestamp(
                    if (cursor.isNull(doneDateIndex)) null else cursor.getLong(doneDateIndex))
                // Booleans are stored as integers, and any non-zero value means true.
                newDoneState.isComplete = cursor.getInt(isCompleteIndex) != 0
                newDoneState.synced = cursor.getInt(doneStateSyncedIndex) != 0
                newDoneState.deleted = cursor.getInt(doneStateDeletedIndex) != 0
                newDoneState.updateTimestamp = cursor.getLong(doneStateUpdateTimestampIndex)
                doneState = newDoneState
              }
              val subTaskWithDoneState = SubTaskWithDoneState()
              subTaskWithDoneState.subTask = subTask
              subTaskWithDoneState.doneState = doneState
              result.add(subTaskWithDoneState)
            }
            // Marked successful only after every row is read, so a read error rolls back the read
            // transaction.
            roomDatabase.setTransactionSuccessful()
            // The list becomes the value of the try expression and therefore of
            // subTasksWithDoneState.
            result
          } finally {
            cursor.close()
            // Cursor and statement are released even when reading throws.
            query.release()
          }
        } finally {
          // Always runs. Without setTransactionSuccessful it rolls the transaction back.
          roomDatabase.endTransaction()
        }
        val subTasks = ArrayList<SubTask>(subTasksWithDoneState.size)
        for (subTaskWithDoneState in subTasksWithDoneState) {
          // Every row yields a sub-task whether or not a done state joined. getSubTask also
          // receives the task id and state date.
          subTasks.add(subTaskWithDoneState.getSubTask(taskId, stateDate))
        }
        task.subTasks = subTasks
        // Runs after done state and subtasks are set, with the same date filter used above.
        CursorUtil.applyDates(task, filterSelectedDate)
        tasks2.add(task)
      }
      val tasks3 = ArrayList<Task>()
      val taskIds2 = HashSet<Any>()
      for (task in tasks2) {
        // Second pass removes duplicates that share an id and state date after the done state was
        // resolved.
        val key: Any = KeyUtils.key(task.id, task.doneState.stateDate)
        if (taskIds2.add(key)) {
          tasks3.add(task)
        }
      }

      // When finished tasks are excluded, completion is judged on the resolved done state, after
      // both de-duplication passes.
      if (!taskFilter.includeFinished) {
        tasks.addAll( tasks3.filter { !it.doneState.isComplete })
      }
      else{
        tasks.addAll( tasks3)
      }
      // Advances one calendar day; DAY_OF_MONTH rolls over month ends.
      calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    // Empty when days is 0 or when no round produced a task.
    return tasks
  }

  /**
   * Writes the sub-tasks in one transaction after marking each one unsynced. The objects in the
   * caller's list are changed in place.
   */
  fun updateSubTasks(subTasks: List<SubTask>) {
    // An empty list skips the transaction entirely.
    if (subTasks.isNotEmpty()) {
      for (task in subTasks) {
        task.synced = false
        // Every subtask is marked unsynced with the same moment so a later sync picks them all up.
        task.updateTimestamp = System.currentTimeMillis()
      }
      val roomDatabase = database.database
      // Like the sub-task read in loadTasks, this must run off the main thread.
      roomDatabase.assertNotMainThread()
      roomDatabase.beginTransaction()
      try {
        // All rows commit together, or none do if insert throws.
        database.subTaskInsertAdapter.insert(subTasks)
        roomDatabase.setTransactionSuccessful()
      } finally {
        roomDatabase.endTransaction()
      }
    }
  }
}
