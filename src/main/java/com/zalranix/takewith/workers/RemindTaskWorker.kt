/*
 * Shows a reminder notification for one task as background work, only when a non-empty auth token
 * is stored. Dependencies are injected in init, then doWork reads taskId, reminderId and doneDate
 * from the input data, loads the task through taskRepository.taskDao and hands it to
 * notificationUtils.
 */
package com.zalranix.takewith.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalranix.takewith.App
import com.zalranix.takewith.AppLogger
import com.zalranix.takewith.NotificationUtils
import com.zalranix.takewith.SyncPreferences
import com.zalranix.takewith.TaskRepository
import javax.inject.Inject

class RemindTaskWorker(
    context: Context,
    workerParams: WorkerParameters,
) :
    Worker(
        context,
        workerParams,
    ) {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: SyncPreferences

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var notificationUtils: NotificationUtils

    init {
        // This runs in the constructor, so every lateinit field is set before WorkManager calls
        // doWork.
        App.appComponent.inject(this)
    }

    override fun doWork(): Result {
        // The result stays failure unless a token exists and taskId is a String.
        var status = Result.failure()
        if (preferences.getAuthToken().isNotEmpty()) {
            val taskId = inputData.keyValueMap["taskId"] as? String
            val reminderId = inputData.keyValueMap["reminderId"] as? String
            // A missing or non-Long doneDate becomes 0L.
            val doneDate = inputData.keyValueMap["doneDate"] as? Long ?: 0L
            if(taskId != null){
                val task = taskRepository.taskDao.getTaskById(taskId)
                notificationUtils.showTaskReminder(context, task, doneDate, reminderId)
                AppLogger.log("ReminderReceiver getTaskById task: ${task.id}")
                status = Result.success()
            }
        }
        return status
    }
}
