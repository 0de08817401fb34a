/*
 * Posts the start-of-day planner notification listing today's tasks as background work. doWork
 * passes three checks in order: a non-empty auth token, the showStartDayPlannerPref flag, and
 * whether the planner was already shown. Dependencies are injected from App.appComponent in init
 * before doWork runs.
 */
package com.zalranix.takewith.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalranix.takewith.App
import com.zalranix.takewith.DateFormatter
import com.zalranix.takewith.NotificationUtils
import com.zalranix.takewith.SyncPreferences
import com.zalranix.takewith.AlarmScheduler
import com.zalranix.takewith.TodayTaskRepository
import javax.inject.Inject

class ShowStartDayPlannerWorker(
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
    lateinit var todayTaskRepository: TodayTaskRepository

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var reminderScheduler: AlarmScheduler

    @Inject
    lateinit var notificationUtils: NotificationUtils

    init {
        App.appComponent.inject(this)
    }

    override fun doWork(): Result {
        if (preferences.getAuthToken().isNotEmpty()) {
            // A missing flag reads as true, so the planner is on by default.
            if (preferences.preferences.getBoolean(preferences.showStartDayPlannerPref, true)) {
                // Show the planner at most once per day
                if (!preferences.isStartDayPlannerShown()) {
                    // The planner is marked as shown before the tasks load, so a day with no tasks
                    // still counts as shown and posts no notification.
                    preferences.setStartDayPlannerShown()
                    val list = todayTaskRepository.getTodayTasks()
                    if (list.isNotEmpty()) {
                        notificationUtils.showStartDayPlannerNotification(list)
                    }
                }
            }
        }
        // Every path reports success, skipped ones included, so no retry is requested.
        return Result.success()
    }

}
