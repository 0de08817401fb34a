/*
 * Stores one provider per dependency in public mutable fields and copies values out of them into
 * the two worker types. Each inject method calls get on the providers it needs at the moment it
 * runs, so those providers must be assigned before a worker is injected. Providers declared
 * without a type argument hand back Object, and even the typed ones are cast where they are read.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.workers.RemindTaskWorker;
import com.zalranix.takewith.workers.ShowStartDayPlannerWorker;

import android.content.Context;

import androidx.work.WorkManager;

import com.zalranix.takewith.datasource.db.AppDatabase;

/**
 * The app's dependency graph: App.onCreate builds every provider and stores it here; the rest of
 * the app reads the providers it needs (each hands out one shared instance).
 */
public final class AppComponent {
    /**
     * The fields are public and not final, so any code that holds the component can replace a
     * provider, and later get calls then use the new one.
     */
    public ObjectProvider<Context> contextProvider;
    public ObjectProvider<DeviceInfo> deviceInfoProvider;
    public ObjectProvider<SyncPreferences> preferencesProvider;
    public ObjectProvider<LocalizedContextHolder> languageUtilsProvider;
    public ObjectProvider<CrashLogger> firebaseCrashlyticsProvider;
    public ObjectProvider<AuthRequest> signInManagerProvider;
    public ObjectProvider<AppDatabase> databaseProvider;
    /**
     * Raw-typed: get returns Object here, and each caller must cast to the type it expects.
     */
    public ObjectProvider interceptorProvider;
    public ObjectProvider cacheProvider;
    public ObjectProvider inAppProvider;
    public ObjectProvider<TimeProvider> timeProviderProvider;
    public ObjectProvider analyticsProvider;
    public ObjectProvider<ApiService> requestApiProvider;
    public ObjectProvider<SyncDao> syncDaoProvider;
    public ObjectProvider<CalendarTaskLoader> calendarTaskLoaderProvider;
    public ObjectProvider<NotificationUtils> notificationUtilsProvider;
    public ObjectProvider<WorkManager> workSchedulerProvider;
    public ObjectProvider<AppRepository> appRepositoryProvider;
    public ObjectProvider<ServiceBundle> sessionRepositoryProvider;
    public ObjectProvider<PermissionUtils> permissionUtilsProvider;
    public ObjectProvider<SyncUtils> syncUtilsProvider;
    public ObjectProvider viewModelProvider;
    public ObjectProvider themeProvider;
    public ObjectProvider layoutProvider;
    public ObjectProvider widgetProvider;
    public ObjectProvider taskProvider;
    public ObjectProvider<ChangeRepository> changeRepositoryProvider;
    public ObjectProvider<TaskDao> taskDaoProvider;
    public ObjectProvider alarmProvider;
    public ObjectProvider placeProvider;
    public ObjectProvider stateProvider;
    public ObjectProvider useCaseProvider;
    public ObjectProvider<TaskRecurrenceHelper> recurrenceUtilsProvider;
    public ObjectProvider<TaskLoader> taskLoaderProvider;
    public ObjectProvider handlerProvider;
    public ObjectProvider observerProvider;
    public ObjectProvider<FileSource> fileSourceProvider;
    public ObjectProvider launcherProvider;
    public ObjectProvider adapterProvider;
    public ObjectProvider controllerProvider;
    public ObjectProvider viewProvider;
    public ObjectProvider listProvider;
    public ObjectProvider filterProvider;
    public ObjectProvider<TaskThingRepository> taskThingRepositoryProvider;
    public ObjectProvider<RemindUtils> reminderUtilsProvider;
    public ObjectProvider<AlarmScheduler> alarmSchedulerProvider;
    public ObjectProvider<TaskRepository> taskRepositoryProvider;
    public ObjectProvider<CategoryRepository2> categoryRepositoryProvider;
    public ObjectProvider<CategoryRepository> taskListRepositoryProvider;
    public ObjectProvider<LocationHelper> contextHolderProvider;
    public ObjectProvider<GeofenceScheduler> geofenceSchedulerProvider;
    public ObjectProvider<PlaceRepository> placeRepositoryProvider;
    public ObjectProvider<ThingRepository> thingRepositoryProvider;
    public ObjectProvider<GcmManager> gcmManagerProvider;
    public ObjectProvider databaseDaoProvider;
    public ObjectProvider<InjectedService> injectedServiceProvider;
    public ObjectProvider<UserRepository> userRepositoryProvider;
    public ObjectProvider<VibratorHelper> vibrationUtilsProvider;
    public ObjectProvider<UserStore> userStoreProvider;
    public ObjectProvider<PlannerScheduler> plannerSchedulerProvider;
    public ObjectProvider<SettingsStore> fileSyncerProvider;
    public ObjectProvider<SpeechController> recognizerManagerProvider;
    public ObjectProvider clientModelProvider;
    public ObjectProvider<TodayTaskRepository> todayTaskRepositoryProvider;
    public ObjectProvider<WidgetRepository> widgetRepositoryProvider;
    public ObjectProvider<ReminderHandler> reminderHandlerProvider;
    public ObjectProvider<MidnightScheduler> midnightSchedulerProvider;
    public ObjectProvider<BiometricAuthenticator> fingerprintManagerProvider;
    public ObjectProvider<TaskSyncAdapter> taskSyncAdapterProvider;

    /** Fills the worker's injected fields. */
    public final void inject(RemindTaskWorker worker) {
        // RemindTaskWorker gets four values; it uses none of the today-task, alarm or formatter
        // sources that the planner worker needs.
        worker.setContext((Context) contextProvider.get());
        worker.setPreferences((SyncPreferences) preferencesProvider.get());
        worker.setTaskRepository((TaskRepository) taskRepositoryProvider.get());
        worker.setNotificationUtils((NotificationUtils) notificationUtilsProvider.get());
    }

    /** Fills the worker's injected fields. */
    public final void inject(ShowStartDayPlannerWorker worker) {
        // Shares the context, preferences and notification providers with RemindTaskWorker, but
        // takes today's task repository and the alarm scheduler instead of the task repository.
        worker.setContext((Context) contextProvider.get());
        worker.setPreferences((SyncPreferences) preferencesProvider.get());
        worker.setTodayTaskRepository((TodayTaskRepository) todayTaskRepositoryProvider.get());
        // Not taken from a provider: a new DateFormatter is built on every inject call, so two
        // workers never share one.
        worker.setDateFormatter(new DateFormatter());
        // The reminder-scheduler setter is given the AlarmScheduler instance.
        worker.setReminderScheduler((AlarmScheduler) alarmSchedulerProvider.get());
        worker.setNotificationUtils((NotificationUtils) notificationUtilsProvider.get());
    }
}
