/*
 * Builds a new TaskSyncAdapter each time get() is called, pulling every dependency from the stored
 * providers and casting it to the type the adapter's constructor takes. The providers are asked
 * only inside get(), so each adapter receives whatever those providers return at that moment. The
 * context is read once per call and feeds both the adapter and the NotificationUtils made for it.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.zalranix.takewith.datasource.db.AppDatabase;

/** Provider of the TaskSyncAdapter, built from thirteen providers of the app graph. */
public final class AppGraphFactory implements ObjectProvider {
    public final ObjectProvider contextProvider;
    public final ObjectProvider syncDaoProvider;
    public final ObjectProvider userDaoProvider;
    public final ObjectProvider apiProvider;
    public final ObjectProvider preferencesProvider;
    public final ObjectProvider databaseProvider;
    public final ObjectProvider todayTaskRepositoryProvider;
    public final ObjectProvider placeRepositoryProvider;
    public final ObjectProvider alarmSchedulerProvider;
    public final ObjectProvider geofenceSchedulerProvider;
    public final ObjectProvider billingProvider;
    public final ObjectProvider timeProviderProvider;
    public final ObjectProvider crashLoggerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs, so constructing the factory
     * asks no provider for anything.
     */
    public AppGraphFactory(Object module, ObjectProvider contextProvider, ObjectProvider syncDaoProvider, ObjectProvider userDaoProvider, ObjectProvider apiProvider, ObjectProvider preferencesProvider, ObjectProvider databaseProvider, ObjectProvider todayTaskRepositoryProvider, ObjectProvider placeRepositoryProvider, ObjectProvider alarmSchedulerProvider, ObjectProvider geofenceSchedulerProvider, ObjectProvider billingProvider, ObjectProvider timeProviderProvider, ObjectProvider crashLoggerProvider) {
        this.contextProvider = contextProvider;
        this.syncDaoProvider = syncDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
        this.todayTaskRepositoryProvider = todayTaskRepositoryProvider;
        this.placeRepositoryProvider = placeRepositoryProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.geofenceSchedulerProvider = geofenceSchedulerProvider;
        this.billingProvider = billingProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.crashLoggerProvider = crashLoggerProvider;
    }

    @Override
    public Object get() {
        // Fetched once so that the adapter and the NotificationUtils built below share the same
        // Context object.
        Context context = (Context) contextProvider.get();
        // The argument order must match TaskSyncAdapter's constructor. A provider that returns an
        // object of another type makes its cast throw ClassCastException. A fresh
        // NotificationUtils is built on every call instead of coming from a provider.
        return new TaskSyncAdapter(context, (SyncDao) syncDaoProvider.get(), (UserDao) userDaoProvider.get(), (ApiService) apiProvider.get(), (SyncPreferences) preferencesProvider.get(), (AppDatabase) databaseProvider.get(), (AlarmScheduler) alarmSchedulerProvider.get(), (GeofenceScheduler) geofenceSchedulerProvider.get(), new NotificationUtils(context), (TimeProvider) timeProviderProvider.get(), (CrashLogger) crashLoggerProvider.get());
    }
}
