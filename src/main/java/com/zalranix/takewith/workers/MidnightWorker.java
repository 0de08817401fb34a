/*
 * Runs at the start of a new day for a signed-in user and re-arms the app's day-based work. The
 * steps run in a fixed order: queue the today-tasks worker, reschedule geofences, reschedule the
 * planner, then schedule the next midnight run. The worker does no date work itself; each step is
 * delegated to a scheduler taken from the app component. Without an auth token it fails
 * immediately and schedules nothing.
 */
package com.zalranix.takewith.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalranix.takewith.AlarmScheduler;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppInjector;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.GeofenceScheduler;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.MidnightScheduler;
import com.zalranix.takewith.PlannerScheduler;
import com.zalranix.takewith.TodayTaskRepository;
import androidx.work.ListenableWorker;

/**
 * Таска для обработки наступления нового дня.
 * Пересоздает и запускает все что нужно.
 */
public final class MidnightWorker extends Worker {
    public final SyncPreferences preferences;
    public final AlarmScheduler taskScheduler;
    public final GeofenceScheduler geofenceScheduler;
    public final PlannerScheduler plannerScheduler;
    public final MidnightScheduler midnightScheduler;

    public MidnightWorker(Context context, WorkerParameters params) {
        super(context, params);
        AppComponent component = AppInjector.getAppComponent();
        Context context_ = component.contextProvider.get();
        this.preferences = component.preferencesProvider.get();
        this.taskScheduler = component.alarmSchedulerProvider.get();
        this.geofenceScheduler = component.geofenceSchedulerProvider.get();
        this.plannerScheduler = component.plannerSchedulerProvider.get();
        TodayTaskRepository scheduleHelper = component.todayTaskRepositoryProvider.get();
        this.midnightScheduler = component.midnightSchedulerProvider.get();
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Failing here, rather than retrying, also skips scheduleMidnight below, so no further
        // midnight run is set up by this worker.
        if (this.preferences.getAuthToken().length() <= 0) {
            return ListenableWorker.Result.failure();
        }
        Logger.log("MidnightWorker start");

        // запустить воркер для заполнения "на сегодня"
        AlarmScheduler alarmScheduler = this.taskScheduler;
        if (alarmScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskScheduler");
            throw null;
        }
        // Today's list is refreshed first, before geofences and the planner are rebuilt.
        alarmScheduler.enqueueTodayTasksWorker(true);


        // установить заново геостэнсинг
        GeofenceScheduler geofenceScheduler = this.geofenceScheduler;
        if (geofenceScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("geofenceScheduler");
            throw null;
        }
        // An exception in any step propagates out of doWork, so later steps do not run, including
        // the midnight rescheduling.
        geofenceScheduler.reschedule();
        // установить заново планер
        PlannerScheduler plannerScheduler = this.plannerScheduler;
        if (plannerScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plannerScheduler");
            throw null;
        }
        plannerScheduler.schedule();

        // установить заново повторение наступления нового дня
        MidnightScheduler midnightScheduler = this.midnightScheduler;
        if (midnightScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("midnightScheduler");
            throw null;
        }
        // The next midnight run is scheduled only at the end, after every other step has completed
        // without throwing.
        midnightScheduler.scheduleMidnight(true);
        MidnightScheduler midnightScheduler2 = this.midnightScheduler;
        if (midnightScheduler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("midnightScheduler");
            throw null;
        }
        midnightScheduler2.scheduleMidnight(true);

        return ListenableWorker.Result.success();
    }
}
