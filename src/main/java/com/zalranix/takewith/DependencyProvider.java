/*
 * Builds one of eight kinds of application objects on demand, choosing the kind by an index fixed
 * at construction. Each get() call pulls three dependencies from the three wrapped providers in
 * first, second, third order. It casts them to the types that index expects, checks them against
 * null and constructs a new instance from them. Index 2 is the longest path: it assembles an
 * OkHttp client with auth and logging interceptors, a Gson instance with custom type adapters, and
 * a Retrofit-generated ApiService. Indices 0 through 6 select their own branches, and every other
 * value falls to the default, which builds a ReminderHandler. All fields are final, so an instance
 * never changes after construction.
 */
package com.zalranix.takewith;

import androidx.work.WorkManager;
import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DependencyProvider implements ObjectProvider {

    /**
     * Selects the branch of get(): for example 5 yields a TaskThingRepository, while 7, 42 or -1
     * all reach the default branch. The three providers must supply the types that branch casts
     * to, or get() throws ClassCastException.
     */
    public final int providerIndex;
    public final ObjectProvider firstProvider;
    public final ObjectProvider secondProvider;
    public final ObjectProvider thirdProvider;

    /**
     * The first argument is not stored; only the three providers and the index are kept, and
     * nothing here checks the providers for null.
     */
    public DependencyProvider(
            Object dummy,
            ObjectProvider firstProvider,
            ObjectProvider secondProvider,
            ObjectProvider thirdProvider,
            int providerIndex
    ) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched inside each branch, so they are resolved when get() runs, not
        // when this provider is constructed, and each get() asks every provider again.
        switch (providerIndex) {
            case 0: {
                // The casts run before the null checks, and the checks that follow identify each
                // value by the quoted label.
                Context context = (Context) firstProvider.get();
                LocationHelper locationManager = (LocationHelper) secondProvider.get();
                WorkManager workManager = (WorkManager) thirdProvider.get();

                Intrinsics.checkParameterNotNull(context, "context");
                Intrinsics.checkParameterNotNull(locationManager, "locationManager");
                Intrinsics.checkParameterNotNull(workManager, "workManager");

                // The LocationHelper passed here is the type that index 4 of this provider builds.
                return new GeofenceScheduler(context, locationManager, workManager);
            }
            case 1: {
                Context context = (Context) firstProvider.get();
                SyncPreferences preferences = (SyncPreferences) secondProvider.get();
                WorkManager workManager = (WorkManager) thirdProvider.get();

                Intrinsics.checkParameterNotNull(context, "context");
                Intrinsics.checkParameterNotNull(preferences, "preferences");
                Intrinsics.checkParameterNotNull(workManager, "workManager");

                return new PlannerScheduler(context, preferences, workManager);
            }

            case 2: {
                SyncPreferences preferences = (SyncPreferences) firstProvider.get();
                AuthSessionManager authSessionManager = (AuthSessionManager) secondProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) thirdProvider.get();

                Intrinsics.checkParameterNotNull(preferences, "preferences");
                Intrinsics.checkParameterNotNull(authSessionManager, "authSessionManager");
                Intrinsics.checkParameterNotNull(deviceInfo, "deviceInfo");

                // Uploads get 60 seconds to write, while reads and connection setup get 30 seconds
                // each; these builder settings take effect in the client built below.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                Intrinsics.checkParameterNotNull(unit, "unit");
                builder.writeTimeout(60L, unit);
                builder.readTimeout(30L, unit);
                builder.connectTimeout(30L, unit);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // At Level.NONE the logging interceptor passes traffic through without logging it;
                // a higher level would log requests after AuthInterceptor has handled them.
                interceptor.level(HttpLoggingInterceptor.Level.NONE);
                AuthInterceptor authInterceptor = new AuthInterceptor(preferences, authSessionManager, deviceInfo);

                // OkHttp runs application interceptors in the order they were added, so
                // AuthInterceptor sees each request before the logging interceptor does.
                builder.interceptors().add(authInterceptor);
                builder.interceptors().add(interceptor);

                OkHttpClient updatedSimpleClient = builder.build();

                GsonBuilder gsonBuilder = new GsonBuilder();
                // With serializeNulls, null fields are written as JSON null instead of being left
                // out of request bodies.
                gsonBuilder.serializeNulls();
                gsonBuilder.registerTypeAdapter(SyncDataType.class, new SyncStepTypeAdapter());
                BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
                // This adapter is bound to primitive boolean only; fields of the wrapper type
                // Boolean keep Gson's default handling, because Gson matches the registered type
                // exactly.
                gsonBuilder.registerTypeAdapter(boolean.class, booleanAdapter);
                gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
                gsonBuilder.registerTypeAdapter(TaskPriority.class, new TaskPriorityAdapter());
                gsonBuilder.registerTypeAdapter(RecurrenceType2.class, new RecurrenceTypeAdapter());
                gsonBuilder.registerTypeAdapter(ReminderType.class, new IntEnumTypeAdapter());
                gsonBuilder.registerTypeAdapter(OffsetTypeConverter.class, new OffsetTypeAdapter());
                gsonBuilder.registerTypeAdapter(CategoryHolder.class, new CategoryTypeAdapter());
                gsonBuilder.registerTypeAdapter(ChangeType.class, new ChangeTypeAdapter());
                gsonBuilder.registerTypeAdapter(ThemeStyle.class, new ThemeStyleTypeAdapter());
                gsonBuilder.registerTypeAdapter(WidgetType.class, new WidgetTypeAdapter());
                gsonBuilder.registerTypeAdapter(WidgetDataType.class, new WidgetDataTypeAdapter());
                gsonBuilder.registerTypeAdapter(FontSize.class, new FontSizeTypeAdapter());

                // create() takes the builder's settings at this point, so the adapters registered
                // above are the full set this Gson uses.
                Gson gson = gsonBuilder.create();

                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // Relative endpoint paths in ApiService resolve against this base URL, taken from
                // the system property takewith.server.url (the backend over HTTPS when unset).
                retrofitBuilder.baseUrl(System.getProperty("takewith.server.url", "https://backend.example"));

                // The Gson converter built from the configured instance turns request and response
                // bodies to and from the model types, using the adapters registered above.
                GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                CallAdapterProvider callAdapterFactory = new CallAdapterProvider(2);

                // Retrofit asks this factory to adapt the return types of ApiService methods;
                // types it cannot handle fall back to Retrofit's built-in adapters.
                retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
                retrofitBuilder.addConverterFactory(converterFactory);
                retrofitBuilder.client(updatedSimpleClient);

                // Retrofit.create returns a generated implementation of ApiService. A new client,
                // Gson and Retrofit are built on every get() for index 2, so sharing one instance
                // depends on whoever calls get() keeping the result.
                Object o = retrofitBuilder.build().create(ApiService.class);
                Intrinsics.checkExpressionNotNull(o, "create(...)");
                return (ApiService) o;
            }

            case 3: {
                Context context = (Context) firstProvider.get();
                SyncPreferences preferences = (SyncPreferences) secondProvider.get();
                CrashLogger firebaseCrashlytics = (CrashLogger) thirdProvider.get();

                Intrinsics.checkParameterNotNull(context, "context");
                Intrinsics.checkParameterNotNull(preferences, "preferences");
                Intrinsics.checkParameterNotNull(firebaseCrashlytics, "firebaseCrashlytics");

                // The CrashLogger reaches CalendarTaskLoader as its third argument, after context
                // and preferences.
                return new CalendarTaskLoader(context, preferences, firebaseCrashlytics);
            }

            case 4: {
                Context context = (Context) firstProvider.get();
                SyncPreferences preferences = (SyncPreferences) secondProvider.get();
                PermissionUtils permissionUtils = (PermissionUtils) thirdProvider.get();

                Intrinsics.checkParameterNotNull(context, "context");
                Intrinsics.checkParameterNotNull(preferences, "preferences");
                Intrinsics.checkParameterNotNull(permissionUtils, "permissionUtils");

                // Builds the LocationHelper that branch 0 expects as its second dependency.
                return new LocationHelper(context, preferences, permissionUtils);
            }

            case 5: {
                ThingDao thingDao = (ThingDao) firstProvider.get();
                TableDaos placeThingDao = (TableDaos) secondProvider.get();
                DaoProvider taskThingDao = (DaoProvider) thirdProvider.get();

                Intrinsics.checkParameterNotNull(thingDao, "thingDao");
                Intrinsics.checkParameterNotNull(placeThingDao, "placeThingDao");
                Intrinsics.checkParameterNotNull(taskThingDao, "taskThingDao");

                // The three DAO-type values are passed by position, so the providers' order must
                // match the constructor's thingDao, placeThingDao, taskThingDao order.
                return new TaskThingRepository(thingDao, placeThingDao, taskThingDao);
            }

            case 6: {
                Context context = (Context) firstProvider.get();
                SyncPreferences preferences = (SyncPreferences) secondProvider.get();
                LocalizedContextHolder locationUtils = (LocalizedContextHolder) thirdProvider.get();

                Intrinsics.checkParameterNotNull(context, "context");
                Intrinsics.checkParameterNotNull(preferences, "preferences");
                Intrinsics.checkParameterNotNull(locationUtils, "locationUtils");

                // The LocalizedContextHolder from the third provider is passed to
                // TaskRecurrenceHelper as its third argument, under the label locationUtils.
                return new TaskRecurrenceHelper(context, preferences, locationUtils);
            }

            // Catches every index not listed above, including negative ones, so a mistyped index
            // silently builds a ReminderHandler instead of failing.
            default: {
                SyncPreferences preferences = (SyncPreferences) firstProvider.get();
                VibratorHelper vibrationUtils = (VibratorHelper) secondProvider.get();
                TaskRepository taskRepository = (TaskRepository) thirdProvider.get();

                // The null check labels this value preferenceManager, so that name, not
                // preferences, is what a failed check will report.
                Intrinsics.checkParameterNotNull(preferences, "preferenceManager");
                Intrinsics.checkParameterNotNull(vibrationUtils, "vibrationUtils");
                Intrinsics.checkParameterNotNull(taskRepository, "taskRepository");

                return new ReminderHandler(preferences, vibrationUtils, taskRepository);
            }
        }
    }

}
