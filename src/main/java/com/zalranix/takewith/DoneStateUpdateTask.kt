/*
 * Runs one deferred job per instance, chosen by the integer mode set at construction. Two modes
 * hand a result back to an ActivityResultRegistry, and one forwards a value to a watcher. The
 * remaining mode stores a task's new done state and then follows through on it. It saves the
 * state, reloads the task with its recurrence rules to insert the next done state for a repeating
 * task, and records a change action. It then clears the snooze, reloads the task with its
 * reminders to cancel or reschedule alarms, and finally notifies listeners and starts a sync. Each
 * of the two hand-written reads runs in its own transaction, which is closed in a finally block.
 */
package com.zalranix.takewith

import androidx.room.RoomSQLiteQuery
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.zalranix.takewith.datasource.db.table.ChangeAction
import com.zalranix.takewith.datasource.db.table.DoneState
import com.zalranix.takewith.datasource.db.table.RecurrenceRule
import com.zalranix.takewith.datasource.db.table.Reminder
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.datasource.db.table.TaskWithRecurrentRules
import com.zalranix.takewith.datasource.db.table.TaskWithReminders
import java.util.ArrayList
import androidx.collection.ArrayMap
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * Runnable that does one of several jobs, chosen by [mode]:
 * 0 delivers a synchronous activity result, 1 delivers a failed IntentSender request,
 * 2 notifies a watcher, and any other value stores a new done state for a task.
 */
class DoneStateUpdateTask : Runnable {
    /**
     * Selects the branch taken by run(). Values 0, 1 and 2 are the registry and watcher jobs. Any
     * other value, including the 3 set by the TaskRepository constructor, takes the done-state
     * path.
     */
    @JvmField
    val mode: Int

    /**
     * Declared only as Any?, and run() casts it to the type its mode needs. A mismatch between
     * mode and target therefore fails when the job runs, not when it is built.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val code: Int

    /**
     * Shortcut for the done-state job: mode is fixed at 3, which falls to the else branch of
     * run().
     */
    constructor(target: TaskRepository, payload: DoneState, code: Int) {
        mode = 3
        this.target = target
        this.payload = payload
        this.code = code
    }

    /**
     * General form used for the other jobs. Note that mode is the third argument, after code, and
     * not the first.
     */
    constructor(target: Any?, code: Int, mode: Int, payload: Any?) {
        this.mode = mode
        this.target = target
        this.code = code
        this.payload = payload
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 expects target to be an ActivityResultRegistry and payload a
                // SynchronousResult; any other type fails the cast here with a ClassCastException.
                val activityResultRegistry: ActivityResultRegistry = target as ActivityResultRegistry
                val value = (payload as SynchronousResult<*>).value
                // The request code maps to a key only while a launcher is registered; an unknown
                // code drops the result without any effect. Without a callback the result is parked
                // under the key, and a second result for the same launch is ignored.
                activityResultRegistry.dispatchResult(code, value)
            }
            // Mode 1 reports a failed IntentSender launch back through the registry as a cancelled
            // result for the request code.
            1 -> {
                val activityResultRegistry: ActivityResultRegistry = target as ActivityResultRegistry
                val ex = payload as IntentSender.SendIntentException
                // The exception travels as an extra on an otherwise empty Intent, under the action
                // and extra names used by the androidx intent-sender request contract.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex)
                // For example, a request code of 7 produces dispatchResult(7, RESULT_CANCELED,
                // intent), with the intent carrying the SendIntentException.
                activityResultRegistry.dispatchResult(code, Activity.RESULT_CANCELED, intent)
            }
            // Mode 2 passes code and payload unchanged to the watcher held by the owner's target,
            // and payload may be null.
            2 -> {
                val owner = target as WatcherOwner
                owner.target.notify(code, payload)
            }
            else -> {
                // Done-state path: every collaborator below is taken from the TaskRepository
                // passed in as target.
                val taskRepository = target as TaskRepository
                val newDoneState = payload as DoneState
                val taskLoader = taskRepository.taskLoader
                val alarmScheduler = taskRepository.alarmScheduler
                val taskDao = taskRepository.taskDao

                // The state is marked unsynced and stamped with the current time in milliseconds
                // before saving, which overwrites whatever the caller set in those fields.
                newDoneState.synced = false
                newDoneState.updateTimestamp = System.currentTimeMillis()
                val doneStateDao = taskLoader.doneStateDao
                // Saved before any reads, so the queries below run with this state already stored.
                doneStateDao.saveDoneState(newDoneState)

                val rulesTaskDao = taskLoader.database
                // Looks up the task by id, and LIMIT 1 means the cursor holds zero or one row.
                val sqlQuery = RoomSQLiteQuery.acquire("SELECT task.* FROM task WHERE id = ? LIMIT 1", 1)
                sqlQuery.bindString(1, newDoneState.taskId)
                val database = rulesTaskDao.database
                database.assertNotSuspendingTransaction()
                // The task read and the recurrence-rule load share one transaction. It commits
                // only if the entity is built without an exception.
                database.beginTransaction()
                val task: TaskWithRecurrentRules? = try {
                    val cursor = query(database, sqlQuery, true)
                    try {
                        // Columns are resolved by name, so a missing column makes
                        // getColumnIndexOrThrow throw. That exception propagates out of run() and
                        // skips every later step.
                        val idIndex = getColumnIndexOrThrow(cursor, "id")
                        val ownerIdIndex = getColumnIndexOrThrow(cursor, "ownerId")
                        val isNoteIndex = getColumnIndexOrThrow(cursor, "isNote")
                        val titleIndex = getColumnIndexOrThrow(cursor, "title")
                        val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                        val colorIndex = getColumnIndexOrThrow(cursor, "color")
                        val priorityIdIndex = getColumnIndexOrThrow(cursor, "priorityId")
                        val startDateIndex = getColumnIndexOrThrow(cursor, "startDateTimestamp")
                        val endDateIndex = getColumnIndexOrThrow(cursor, "endDateTimestamp")
                        val allStartDateDayIndex = getColumnIndexOrThrow(cursor, "allStartDateDay")
                        val allEndDateDayIndex = getColumnIndexOrThrow(cursor, "allEndDateDay")
                        val hasDurationIndex = getColumnIndexOrThrow(cursor, "hasDuration")
                        val catIdIndex = getColumnIndexOrThrow(cursor, "catId")
                        val subTasksCountIndex = getColumnIndexOrThrow(cursor, "subTasksCount")
                        val recurrenceTypeIdIndex = getColumnIndexOrThrow(cursor, "recurrenceTypeId")
                        val recurrenceRuleIndex = getColumnIndexOrThrow(cursor, "recurrenceRule")
                        val timeZoneIndex = getColumnIndexOrThrow(cursor, "timeZone")
                        val createDateIndex = getColumnIndexOrThrow(cursor, "createDateTimestamp")
                        val deletedIndex = getColumnIndexOrThrow(cursor, "taskDeleted")
                        val updateTimestampIndex = getColumnIndexOrThrow(cursor, "taskUpdateTimestamp")
                        val syncedIndex = getColumnIndexOrThrow(cursor, "taskSynced")
                        val todayOrderIndex = getColumnIndexOrThrow(cursor, "todayTaskOrderId")
                        val priorityOrderIndex = getColumnIndexOrThrow(cursor, "priorityTaskOrderId")
                        val categoryOrderIndex = getColumnIndexOrThrow(cursor, "categoryTaskOrderId")
                        val snoozeIndex = getColumnIndexOrThrow(cursor, "taskSnoozeTimestamp")
                        val map = ArrayMap<String, ArrayList<RecurrenceRule>>(0)
                        // First pass: each distinct task id becomes a key with an empty rule list.
                        // With LIMIT 1 there is at most one key.
                        while (cursor.moveToNext()) {
                            val key = cursor.getString(idIndex)
                            if (!map.containsKey(key)) {
                                map.put(key, ArrayList())
                            }
                        }
                        // Rewinds the cursor so it can be read again after loadRecurrenceRules has
                        // filled the lists for the collected keys.
                        cursor.moveToPosition(-1)
                        rulesTaskDao.loadRecurrenceRules(map)
                        // Second pass maps only the first row. An empty cursor yields null, which
                        // skips the recurrence step below.
                        val result = if (cursor.moveToFirst()) {
                            val taskEntity = Task()
                            taskEntity.id = cursor.getString(idIndex)
                            taskEntity.ownerId = cursor.getInt(ownerIdIndex)
                            taskEntity.isNote = cursor.getInt(isNoteIndex) != 0
                            taskEntity.title = cursor.getString(titleIndex)
                            taskEntity.description =
                                if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                            taskEntity.color = cursor.getInt(colorIndex)
                            val priorityId = cursor.getInt(priorityIdIndex)
                            taskEntity.priority = TaskPriorityCompanion.fromValue(priorityId)
                            // Nullable timestamp columns pass null through to DateConverter
                            // instead of letting getLong read them as 0.
                            taskEntity.startDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                            )
                            taskEntity.endDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                            )
                            taskEntity.allStartDateDay = cursor.getInt(allStartDateDayIndex) != 0
                            taskEntity.allEndDateDay = cursor.getInt(allEndDateDayIndex) != 0
                            taskEntity.hasDuration = cursor.getInt(hasDurationIndex) != 0
                            taskEntity.categoryId = cursor.getString(catIdIndex)
                            taskEntity.subTasksCount = cursor.getInt(subTasksCountIndex)
                            val recurrenceTypeId = cursor.getInt(recurrenceTypeIdIndex)
                            taskEntity.recurrenceType = TypeCompanions.recurrenceTypeFromId(recurrenceTypeId)
                            taskEntity.recurrenceRule =
                                if (cursor.isNull(recurrenceRuleIndex)) null else cursor.getString(recurrenceRuleIndex)
                            taskEntity.timeZone =
                                if (cursor.isNull(timeZoneIndex)) null else cursor.getString(timeZoneIndex)
                            taskEntity.createDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(createDateIndex)) null else cursor.getLong(createDateIndex)
                            )
                            taskEntity.deleted = cursor.getInt(deletedIndex) != 0
                            taskEntity.updateTimestamp = cursor.getLong(updateTimestampIndex)
                            taskEntity.synced = cursor.getInt(syncedIndex) != 0
                            taskEntity.todayTaskOrderId =
                                if (cursor.isNull(todayOrderIndex)) null else cursor.getInt(todayOrderIndex)
                            taskEntity.priorityTaskOrderId =
                                if (cursor.isNull(priorityOrderIndex)) null else cursor.getInt(priorityOrderIndex)
                            taskEntity.categoryTaskOrderId =
                                if (cursor.isNull(categoryOrderIndex)) null else cursor.getInt(categoryOrderIndex)
                            taskEntity.snoozeDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(snoozeIndex)) null else cursor.getLong(snoozeIndex)
                            )
                            val taskWithRecurrentRules = TaskWithRecurrentRules()
                            taskWithRecurrentRules.task = taskEntity
                            // Attaches the list filled for this id. Its key was added during the
                            // first pass over the same cursor.
                            taskWithRecurrentRules.recurrenceRules = map.get(cursor.getString(idIndex))
                            taskWithRecurrentRules
                        } else {
                            null
                        }
                        // Reached only after the row is mapped. If an exception occurs first, this
                        // is skipped and endTransaction rolls the work back.
                        database.setTransactionSuccessful()
                        result
                    } finally {
                        cursor.close()
                        sqlQuery.release()
                    }
                } finally {
                    database.endTransaction()
                }

                // When the task id has no row, no next done state is created.
                if (task != null) {
                    val taskFilter = task.task
                    // The rules are copied onto the Task itself because findNextOccurrence
                    // receives only the Task.
                    taskFilter.recurrenceRules = task.recurrenceRules
                    if (task.task.recurrenceType != RecurrenceType2.DOES_NOT_REPEAT) {
                        // The search starts at DateUtils.add(stateDate, 1) rather than at
                        // stateDate, so it begins past the date just stored. For example, a state
                        // for date D searches from add(D, 1), and the date found becomes the date
                        // of a fresh DoneState.
                        val nextStateDate = TaskRecurrenceHelper.findNextOccurrence(
                            taskFilter,
                            DateUtils.add(newDoneState.stateDate, 1)
                        )
                        Logger.log("nextStateDate: $nextStateDate")
                        // The follow-up state is built from just the task id and the next date.
                        // Its other fields take whatever values the DoneState constructor sets.
                        val taskDoneState = DoneState(taskFilter.id, nextStateDate)
                        val doneStateDatabase = doneStateDao.database
                        doneStateDatabase.assertNotSuspendingTransaction()
                        // The insert goes through the DAO's update adapter in its own transaction,
                        // which commits only if insert returns without throwing.
                        doneStateDatabase.beginTransaction()
                        try {
                            doneStateDao.updateAdapter.insert(taskDoneState)
                            doneStateDatabase.setTransactionSuccessful()
                        } finally {
                            doneStateDatabase.endTransaction()
                        }
                    }
                }

                // Recording a change needs the title. If getTaskTitle returns null, no action is
                // recorded, but the snooze, alarm, notify and sync steps still run.
                val taskName = taskDao.getTaskTitle(newDoneState.taskId)
                if (taskName != null) {
                    // Any state whose isComplete is false is recorded as a renewal.
                    val changeType = if (newDoneState.isComplete) ChangeType.TASK_COMPLETED else ChangeType.TASK_RENEWED
                    val action = ChangeAction.Companion.buildTaskAction(newDoneState.taskId, taskName, changeType)
                    taskRepository.changeRepository.record(action)
                }
                // A task done or reopened keeps no snooze.
                taskDao.deleteTaskSnooze(newDoneState.taskId)

                // Second read: it joins the snooze table and loads reminders using the same
                // two-pass cursor pattern as the first read. It runs after the snooze delete, so
                // it sees the rows as that step left them.
                val sqlQuery2 = RoomSQLiteQuery.acquire("SELECT task.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) WHERE id = ? LIMIT 1"
                , 1)
                sqlQuery2.bindString(1, newDoneState.taskId)
                val database2 = taskDao.database
                database2.assertNotSuspendingTransaction()
                database2.beginTransaction()
                val task2: TaskWithReminders? = try {
                    val cursor = query(database2, sqlQuery2, true)
                    try {
                        val idIndex = getColumnIndexOrThrow(cursor, "id")
                        val ownerIdIndex = getColumnIndexOrThrow(cursor, "ownerId")
                        val isNoteIndex = getColumnIndexOrThrow(cursor, "isNote")
                        val titleIndex = getColumnIndexOrThrow(cursor, "title")
                        val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                        val colorIndex = getColumnIndexOrThrow(cursor, "color")
                        val priorityIdIndex = getColumnIndexOrThrow(cursor, "priorityId")
                        val startDateIndex = getColumnIndexOrThrow(cursor, "startDateTimestamp")
                        val endDateIndex = getColumnIndexOrThrow(cursor, "endDateTimestamp")
                        val allStartDateDayIndex = getColumnIndexOrThrow(cursor, "allStartDateDay")
                        val allEndDateDayIndex = getColumnIndexOrThrow(cursor, "allEndDateDay")
                        val hasDurationIndex = getColumnIndexOrThrow(cursor, "hasDuration")
                        val catIdIndex = getColumnIndexOrThrow(cursor, "catId")
                        val subTasksCountIndex = getColumnIndexOrThrow(cursor, "subTasksCount")
                        val recurrenceTypeIdIndex = getColumnIndexOrThrow(cursor, "recurrenceTypeId")
                        val recurrenceRuleIndex = getColumnIndexOrThrow(cursor, "recurrenceRule")
                        val timeZoneIndex = getColumnIndexOrThrow(cursor, "timeZone")
                        val createDateIndex = getColumnIndexOrThrow(cursor, "createDateTimestamp")
                        val deletedIndex = getColumnIndexOrThrow(cursor, "taskDeleted")
                        val updateTimestampIndex = getColumnIndexOrThrow(cursor, "taskUpdateTimestamp")
                        val syncedIndex = getColumnIndexOrThrow(cursor, "taskSynced")
                        val todayOrderIndex = getColumnIndexOrThrow(cursor, "todayTaskOrderId")
                        val priorityOrderIndex = getColumnIndexOrThrow(cursor, "priorityTaskOrderId")
                        val categoryOrderIndex = getColumnIndexOrThrow(cursor, "categoryTaskOrderId")
                        val snoozeIndex = getColumnIndexOrThrow(cursor, "taskSnoozeTimestamp")
                        val map = ArrayMap<String, ArrayList<Reminder>>(0)
                        while (cursor.moveToNext()) {
                            val key = cursor.getString(idIndex)
                            if (!map.containsKey(key)) {
                                map.put(key, ArrayList())
                            }
                        }
                        cursor.moveToPosition(-1)
                        // Fills the empty reminder lists, keyed by task id, before the second pass
                        // maps the row.
                        taskDao.loadReminders(map)
                        val result = if (cursor.moveToFirst()) {
                            val taskEntity = Task()
                            taskEntity.id = cursor.getString(idIndex)
                            taskEntity.ownerId = cursor.getInt(ownerIdIndex)
                            taskEntity.isNote = cursor.getInt(isNoteIndex) != 0
                            taskEntity.title = cursor.getString(titleIndex)
                            taskEntity.description =
                                if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
                            taskEntity.color = cursor.getInt(colorIndex)
                            val priorityId = cursor.getInt(priorityIdIndex)
                            taskEntity.priority = TaskPriorityCompanion.fromValue(priorityId)
                            taskEntity.startDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                            )
                            taskEntity.endDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                            )
                            taskEntity.allStartDateDay = cursor.getInt(allStartDateDayIndex) != 0
                            taskEntity.allEndDateDay = cursor.getInt(allEndDateDayIndex) != 0
                            taskEntity.hasDuration = cursor.getInt(hasDurationIndex) != 0
                            taskEntity.categoryId = cursor.getString(catIdIndex)
                            taskEntity.subTasksCount = cursor.getInt(subTasksCountIndex)
                            val recurrenceTypeId = cursor.getInt(recurrenceTypeIdIndex)
                            taskEntity.recurrenceType = TypeCompanions.recurrenceTypeFromId(recurrenceTypeId)
                            taskEntity.recurrenceRule =
                                if (cursor.isNull(recurrenceRuleIndex)) null else cursor.getString(recurrenceRuleIndex)
                            taskEntity.timeZone =
                                if (cursor.isNull(timeZoneIndex)) null else cursor.getString(timeZoneIndex)
                            taskEntity.createDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(createDateIndex)) null else cursor.getLong(createDateIndex)
                            )
                            taskEntity.deleted = cursor.getInt(deletedIndex) != 0
                            taskEntity.updateTimestamp = cursor.getLong(updateTimestampIndex)
                            taskEntity.synced = cursor.getInt(syncedIndex) != 0
                            taskEntity.todayTaskOrderId =
                                if (cursor.isNull(todayOrderIndex)) null else cursor.getInt(todayOrderIndex)
                            taskEntity.priorityTaskOrderId =
                                if (cursor.isNull(priorityOrderIndex)) null else cursor.getInt(priorityOrderIndex)
                            taskEntity.categoryTaskOrderId =
                                if (cursor.isNull(categoryOrderIndex)) null else cursor.getInt(categoryOrderIndex)
                            taskEntity.snoozeDate = DateConverter.fromTimestamp(
                                if (cursor.isNull(snoozeIndex)) null else cursor.getLong(snoozeIndex)
                            )
                            val taskWithReminders = TaskWithReminders()
                            taskWithReminders.task = taskEntity
                            taskWithReminders.reminders = map.get(cursor.getString(idIndex))
                            taskWithReminders
                        } else {
                            null
                        }
                        // As with the first read, the transaction commits only after the row has
                        // been mapped.
                        database2.setTransactionSuccessful()
                        result
                    } finally {
                        cursor.close()
                        sqlQuery2.release()
                    }
                } finally {
                    database2.endTransaction()
                }

                // Alarms are touched only when the task row exists.
                if (task2 != null) {
                    // Completing a task cancels its reminders. Reopening it attaches the reminders
                    // to the Task and schedules the whole task again.
                    if (newDoneState.isComplete) {
                        alarmScheduler.cancelReminders(task2.reminders)
                    } else {
                        val taskFilter = task2.task
                        taskFilter.reminders = task2.reminders
                        alarmScheduler.scheduleTask(taskFilter)
                    }
                }
                // The change notice and sync run in every case, whether or not a task was found;
                // code is passed on to the notifier unchanged.
                taskRepository.logger.notifyChange(code)
                // Sync starts last, after all database writes and alarm changes for this job.
                taskRepository.syncUtils.sync()
            }
        }
    }
}
