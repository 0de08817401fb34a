/*
 * Schedules exact wake-up alarms that deliver TaskReminderReceiver broadcasts for task reminders,
 * cancels them, and keeps the IDs of scheduled reminders in a SyncPreferences string set.
 * scheduleTask and scheduleReminders filter each task's reminders, then pass each one that remains
 * to scheduleReminder. Alarms are told apart by the intent action, which is set to the reminder
 * ID, and all use request code 0. So cancelReminder must rebuild an intent with the same receiver
 * and action to reach the alarm that scheduleReminder set. enqueueTodayTasksWorker hands
 * rescheduling to a WorkManager job.
 */
package com.zalranix.takewith

import androidx.work.WorkManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import com.zalranix.takewith.datasource.db.table.Reminder
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.receiver.TaskReminderReceiver
import com.zalranix.takewith.workers.TodayTasksSchedulerWorker
import java.util.Calendar
import java.util.Date
import androidx.work.Data

class AlarmScheduler(
    val context: Context,
    val triggerCalculator: RemindUtils,
    @JvmField val settings: SyncPreferences,
    val workScheduler: WorkManager,
) {
    val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Java callers read settings both as a field and through the getter.
    fun getSettings(): SyncPreferences = settings

    fun cancelReminder(reminderId: String) {
        // Intent matching ignores extras, so this intent without taskId and doneDate still matches
        // the one built in scheduleReminder for the same reminder ID.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, TaskReminderReceiver::class.java).apply {
                addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                action = reminderId
            },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Cancels each alarm first, then drops the IDs from the stored set; an empty list causes no
     * settings write.
     */
    fun cancelReminders(reminders: List<Reminder>) {
        for (reminder in reminders) {
            cancelReminder(reminder.id)
        }
        if (reminders.isNotEmpty()) {
            settings.removeAlarmIds(ArrayList(reminders.map { it.id }))
        }
    }

    /**
     * FLAG_UPDATE_CURRENT makes a second call for the same reminder ID replace the extras of the
     * existing PendingIntent, and setExactAndAllowWhileIdle fires at triggerTime even while the
     * device is idle.
     */
    fun scheduleReminder(triggerTime: Long, doneDate: Long, taskId: String, reminderId: String) {
        Logger.d("Set reminder: " + Date(triggerTime) + " TaskId: " + taskId + ", ReminderId: " + reminderId)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, TaskReminderReceiver::class.java).apply {
                addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                action = reminderId
                putExtra("taskId", taskId)
                putExtra("doneDate", doneDate)
            },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
    }

    /**
     * Schedules the reminders of a single [task].
     */
    fun scheduleTask(task: Task) {
        scheduleReminders(arrayListOf(task), false)
    }

    /**
     * A reminder is skipped when its task has no startDate, it is deleted, its trigger time is
     * null, it falls before the task's snoozeDate, or it lies outside the open window between
     * scheduleWindowStart and scheduleWindowEnd. Without overwriteExisting, any trigger at or
     * before now is skipped; with it, past triggers stay, but only one per task.
     */
    fun scheduleReminders(tasks: ArrayList<Task>, overwriteExisting: Boolean) {

        val startDateBoundary = DateUtils.scheduleWindowStart()
        val endDateBoundary = DateUtils.scheduleWindowEnd()
        val now = Calendar.getInstance().time.time

        val entries = ArrayList<ReminderEntry>()
        for (task in tasks) {
            val dueDateTime = task.startDate ?: continue
            val reminders = task.reminders.filter { !it.deleted }

            for (reminder in reminders) {
                val id = reminder.id
                val triggerTimeMillis = triggerCalculator.calculateTriggerTime(task, reminder) ?: continue

                val snoozeTimeMillis = task.snoozeDate?.time
                val inSnooze = (snoozeTimeMillis != null && triggerTimeMillis < snoozeTimeMillis)

                if (!inSnooze && triggerTimeMillis > startDateBoundary.time && triggerTimeMillis < endDateBoundary.time) {
                    if (!overwriteExisting && triggerTimeMillis <= now) {
                        continue
                    }
                    val entry = ReminderEntry(
                        triggerTimeMillis,
                        dueDateTime.getEndOfDay().time,
                        task.id,
                        id
                    )

                    // Example with now at 1000 and one task whose reminders trigger at 800 and
                    // then 900: 800 is added, and 900 finds an entry of the same task below now,
                    // so it is dropped. The first past reminder in list order wins, not the
                    // earliest one, and a trigger exactly equal to now skips this check.
                    if (triggerTimeMillis < now) {
                        // Only one already-due reminder per task is scheduled

                        val isAlreadyOnceExecuted = entries.any {
                            it.taskId == entry.taskId &&
                                    it.triggerTime < now &&
                                    entry.triggerTime < now
                        }

                        if (isAlreadyOnceExecuted) {
                            continue
                        }
                    }

                    entries.add(entry)
                }
            }
        }

        if (entries.isNotEmpty()) {
            for (entry in entries) {
                scheduleReminder(entry.triggerTime, entry.doneDate, entry.taskId, entry.reminderId)
            }
            val key = settings.alarmIdsPref
            val preferences = settings.preferences
            val reminderIds = entries.map { it.reminderId }
            // A new set is built with plus because the set returned by getStringSet must not be
            // changed in place; IDs that are already stored merge with the new ones.
            val storedIds = preferences.getStringSet(key, null) ?: emptySet()
            preferences.edit().putStringSet(key, storedIds + reminderIds).apply()
        }
    }

    /**
     * Enqueues [TodayTasksSchedulerWorker] with the "schedulePastTasks" input flag.
     */
    fun enqueueTodayTasksWorker(schedulePastTasks: Boolean) {
        // Each call enqueues a new one-time request and replaces nothing already queued.
        val pair = Pair("schedulePastTasks", schedulePastTasks)
        val dataBuilder = Data.Builder()
        dataBuilder.put(pair.first, pair.second)
        val inputData = dataBuilder.build()
        val todayTasksWorker = OneTimeWorkRequest.Builder(TodayTasksSchedulerWorker::class.java)
        todayTasksWorker.setInputData(inputData)
        workScheduler.enqueue(todayTasksWorker.build())
    }

}
