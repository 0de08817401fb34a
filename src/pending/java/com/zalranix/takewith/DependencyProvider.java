package com.zalranix.takewith;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One ObjectProvider that builds one of eight objects, chosen by providerIndex, from three other
 * providers. Each get() call builds a new instance; nothing is cached here.
 */
public final class DependencyProvider implements ObjectProvider {

    public final int providerIndex;
    public final ObjectProvider firstProvider;
    public final ObjectProvider secondProvider;
    public final ObjectProvider thirdProvider;

    /**
     * The dummy argument is never read or stored. providerIndex selects the branch in get(), and
     * the meaning of each of the three providers depends on that branch.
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
        // Cases 0 to 6 each expect their providers to supply particular types, in order. The casts
        // throw ClassCastException if a provider is wired to the wrong slot. Every other index,
        // including negatives, falls through to the ReminderHandler branch.
        switch (providerIndex) {
            case 0: {
                Context context = (Context) firstProvider.get();
                ContextHolder2 locationManager = (ContextHolder2) secondProvider.get();
                WorkScheduler workManager = (WorkScheduler) thirdProvider.get();

                // All three dependencies are fetched before any check runs, so every provider is
                // called even when an earlier one returns null.
                NullChecks.checkParameterNotNull(context, "context");
                NullChecks.checkParameterNotNull(locationManager, "locationManager");
                NullChecks.checkParameterNotNull(workManager, "workManager");

                return new SessionStore(context, locationManager, workManager);
            }
            case 1: {
                Context context = (Context) firstProvider.get();
                AppPreferences preferences = (AppPreferences) secondProvider.get();
                WorkScheduler workManager = (WorkScheduler) thirdProvider.get();

                NullChecks.checkParameterNotNull(context, "context");
                NullChecks.checkParameterNotNull(preferences, "preferences");
                NullChecks.checkParameterNotNull(workManager, "workManager");

                return new PlaceStore(context, preferences, workManager);
            }

            case 2: {
                AppPreferences preferences = (AppPreferences) firstProvider.get();
                AuthSessionManager authSessionManager = (AuthSessionManager) secondProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) thirdProvider.get();

                NullChecks.checkParameterNotNull(preferences, "preferences");
                NullChecks.checkParameterNotNull(authSessionManager, "authSessionManager");
                NullChecks.checkParameterNotNull(deviceInfo, "deviceInfo");

                // The three fields below are set from values in seconds, 60 for one and 30 for the
                // other two. The unit check above only guards the local variable.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                NullChecks.checkParameterNotNull(unit, "unit");
                builder.t = Util.checkDuration("timeout", 60L, unit);
                builder.s = Util.checkDuration("timeout", 30L, unit);
                builder.r = Util.checkDuration("timeout", 30L, unit);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(0);
                // With Level.NONE the logging interceptor passes traffic through without logging
                // anything. Raising the level turns on output without changing the interceptor
                // chain.
                interceptor.level(HttpLoggingInterceptor.Level.NONE);
                AuthInterceptor authInterceptor = new AuthInterceptor(preferences, authSessionManager, deviceInfo);

                // The auth interceptor is added before the logging interceptor. Swapping the two
                // lines changes which of them sees the request first.
                builder.interceptors().add(authInterceptor);
                builder.interceptors().add(interceptor);

                OkHttpClient updatedSimpleClient = new OkHttpClient(builder);

                JsonMapperBuilder gsonBuilder = new JsonMapperBuilder();
                // Null fields are written out explicitly rather than left out of the JSON.
                gsonBuilder.serializeNulls = true;
                // Each registration ties one app type to its adapter. A type left off this list
                // falls back to Gson's default handling. Primitive boolean is registered; the
                // boxed Boolean is not.
                gsonBuilder.registerTypeAdapter(SyncDataType.class, new SyncStepTypeAdapter());
                BooleanTypeAdapter booleanAdapter = new BooleanTypeAdapter();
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

                JsonMapper gson = gsonBuilder.create();

                RestClientBuilder retrofitBuilder = new RestClientBuilder();
                // Relative endpoint paths in ApiService resolve against this base URL.
                retrofitBuilder.baseUrl("https://backend.example");

                JsonConverterFactory converterFactory = new JsonConverterFactory(gson, 0);
                CallAdapterProvider callAdapterFactory = new CallAdapterProvider(2);

                // Retrofit tries adapters and converters in the order they are added. Each list
                // gets one entry here.
                retrofitBuilder.callAdapterFactories.add(callAdapterFactory);
                retrofitBuilder.converterFactories.add(converterFactory);
                // The client built above is shared by every call that goes through the resulting
                // ApiService.
                retrofitBuilder.client = updatedSimpleClient;

                Object o = retrofitBuilder.build().create(ApiService.class);
                // The value returned by create is checked for null before the cast, so a missing
                // service fails here rather than at first use.
                NullChecks.checkExpressionNotNull(o, "create(...)");
                return (ApiService) o;
            }

            case 3: {
                Context context = (Context) firstProvider.get();
                AppPreferences preferences = (AppPreferences) secondProvider.get();
                // The variable is named after Firebase, but its type is CrashLogger, and it is
                // wrapped by FirebaseCrashLogger.
                CrashLogger firebaseCrashlytics = (CrashLogger) thirdProvider.get();

                NullChecks.checkParameterNotNull(context, "context");
                NullChecks.checkParameterNotNull(preferences, "preferences");
                NullChecks.checkParameterNotNull(firebaseCrashlytics, "firebaseCrashlytics");

                return new FirebaseCrashLogger(context, preferences, firebaseCrashlytics);
            }

            case 4: {
                Context context = (Context) firstProvider.get();
                AppPreferences preferences = (AppPreferences) secondProvider.get();
                PermissionUtils permissionUtils = (PermissionUtils) thirdProvider.get();

                NullChecks.checkParameterNotNull(context, "context");
                NullChecks.checkParameterNotNull(preferences, "preferences");
                NullChecks.checkParameterNotNull(permissionUtils, "permissionUtils");

                return new ContextHolder2(context, preferences, permissionUtils);
            }

            case 5: {
                ThingDao thingDao = (ThingDao) firstProvider.get();
                TableDaos placeThingDao = (TableDaos) secondProvider.get();
                TaskThingDao taskThingDao = (TaskThingDao) thirdProvider.get();

                NullChecks.checkParameterNotNull(thingDao, "thingDao");
                NullChecks.checkParameterNotNull(placeThingDao, "placeThingDao");
                NullChecks.checkParameterNotNull(taskThingDao, "taskThingDao");

                return new ThingRepository(thingDao, placeThingDao, taskThingDao);
            }

            case 6: {
                Context context = (Context) firstProvider.get();
                AppPreferences preferences = (AppPreferences) secondProvider.get();
                LocalizedContextHolder locationUtils = (LocalizedContextHolder) thirdProvider.get();

                NullChecks.checkParameterNotNull(context, "context");
                NullChecks.checkParameterNotNull(preferences, "preferences");
                NullChecks.checkParameterNotNull(locationUtils, "locationUtils");

                return new TaskRecurrenceHelper(context, preferences, locationUtils);
            }

            default: {
                AppPreferences preferences = (AppPreferences) firstProvider.get();
                VibratorHelper vibrationUtils = (VibratorHelper) secondProvider.get();
                TaskRepository taskRepository = (TaskRepository) thirdProvider.get();

                // The name passed for the preferences check is "preferenceManager", so a failure
                // here reports that name instead of "preferences".
                NullChecks.checkParameterNotNull(preferences, "preferenceManager");
                NullChecks.checkParameterNotNull(vibrationUtils, "vibrationUtils");
                NullChecks.checkParameterNotNull(taskRepository, "taskRepository");

                return new ReminderHandler(preferences, vibrationUtils, taskRepository);
            }
        }
    }

}
