/*
 * Builds the app-wide dependency graph at startup and offers app-level helpers for localized
 * strings, theme attributes and the current user. onCreate first records the instance. It then
 * creates each ObjectProvider through ProviderFactory.create from a factory that is given a module
 * object and providers built earlier, stores them on a new AppComponent and publishes that
 * component as the static appComponent. Next it pulls preferences, language utilities and the
 * crash logger from a component, applies the stored theme, installs a global RxJava error handler,
 * adds a logger, updates the locale and starts observing the process lifecycle. The getters for
 * those pulled fields throw through Intrinsics.throwUninitialized when called before onCreate
 * assigns them.
 */
package com.zalranix.takewith;

import io.reactivex.plugins.RxJavaPlugins;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import bin.ghost.gho;
import bin.ghost.yrf;

import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class App extends yrf {

    /**
     * Assigned only near the end of onCreate, after every provider has been stored on the local
     * component, so it is null before then.
     */
    public static AppComponent appComponent;
    /**
     * Set as the first step of onCreate; getApp returns null before that.
     */
    public static App instance;
    public static final AppCompanion companion = new AppCompanion();
    /**
     * These three fields are filled in onCreate from a component's providers and stay null until
     * then; getLanguageUtils and getCurrentUser throw through Intrinsics.throwUninitialized while
     * the fields they need are still null.
     */
    public SyncPreferences preferenceManager;
    public LocalizedContextHolder languageUtils;
    public CrashLogger firebaseCrashlytics;
    /**
     * Cache for getCurrentUser, loaded from preferenceManager on demand and kept once it is
     * non-null.
     */
    public User currentUser;
    /**
     * The DelegateListener is created on the first getValue, which happens when onCreate registers
     * it as a process lifecycle observer.
     */
    public final Lazy mainObserverLazy = LazyKt.lazy(DelegateListener::new);

    static {
        // Runs when the class is initialized, before any App instance exists, and loads the native
        // library named yrf.
        System.loadLibrary("yrf");
        gho.z(true);
    }

    public App() {
        super(0);
    }

    /**
     * Returns the instance recorded in onCreate, so it returns null if called before onCreate has
     * run.
     */
    public static App getApp() {
        return instance;
    }

    /** Resource resId in the app's chosen language. */
    public final String getLocalizedString(int resId) {
        return getLocalizedString(this, resId);
    }

    /**
     * Resolves the string against the language holder's localizedContext rather than this app's
     * own resources. If that context is null, the method throws through
     * Intrinsics.throwUninitialized; if languageUtils itself is unset, getLanguageUtils throws
     * first.
     */
    public static String getLocalizedString(App app, int i) {
        Object[] args = {new Object[0]};
        Context localizedContext = app.getLanguageUtils().localizedContext;
        if (localizedContext != null) {
            String resolvedText = localizedContext.getString(i, Arrays.copyOf(args, 1));
            Intrinsics.checkExpressionNotNull(resolvedText, "getString(...)");
            return resolvedText;
        }
        Intrinsics.throwUninitialized("localizedContext");
        // throw null ends this path, so the method needs no return value after the uninitialized
        // check.
        throw null;
    }

    /**
     * Resolves attrResId against the current theme, with the true flag following references to the
     * final value, and returns the raw data word. If the theme lacks the attribute, typedValue
     * keeps its fresh state and 0 is returned. The result depends on the theme that onCreate sets
     * with setTheme.
     */
    public final int resolveThemeAttribute(int attrResId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Preferences are read only while the cache is null, so a stored user is fetched once and then
     * reused. If preferences return null, each later call asks again. Calling this before onCreate
     * sets preferenceManager, with no user cached, throws through throwUninitialized.
     */
    public final User getCurrentUser() {
        if (currentUser == null) {
            SyncPreferences appPreferences = preferenceManager;
            if (appPreferences != null) {
                currentUser = appPreferences.getCurrentUser();
            } else {
                Intrinsics.throwUninitialized("preferenceManager");
                throw null;
            }
        }
        return currentUser;
    }

    /**
     * Returns -1 as the no-user value, for example when preferences hold no user. Otherwise it
     * returns the id of the cached user.
     */
    public final int getCurrentUserId() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getId();
        }
        return -1;
    }

    /**
     * Returns the holder assigned in onCreate; calling this earlier throws through
     * Intrinsics.throwUninitialized.
     */
    public final LocalizedContextHolder getLanguageUtils() {
        LocalizedContextHolder localizedContextHolder = languageUtils;
        if (localizedContextHolder != null) {
            return localizedContextHolder;
        }
        Intrinsics.throwUninitialized("languageUtils");
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before the graph is built, so getApp returns this app for the rest of startup.
        instance = this;

        // Each module object is created once here and shared by every factory that receives it
        // below.
        final ModuleFactory appModule = new ModuleFactory(this, 5);
        final CoroutineContext2 utilsModule = new CoroutineContext2(14);
        final CoroutineContext2 dataModule = new CoroutineContext2(10);
        final CoroutineContext2 domainModule = new CoroutineContext2(27);
        final CoroutineContext2 featuresModule = new CoroutineContext2(24);
        final CoroutineContext2 databaseModule = new CoroutineContext2(0);
        final CoroutineContext2 frameworksModule = new CoroutineContext2(3);
        final RecurrenceType uiModule = new RecurrenceType(29);

        final AppComponent appComponent = new AppComponent();

        // Providers are created in dependency order. Each factory can only take locals already
        // declared above it, so moving a line above a provider it is given will not compile.
        // contextProvider comes first because most later factories take it.
        final ObjectProvider contextProvider = ProviderFactory.create(new ContentInfoHolder(appModule, 4));
        appComponent.contextProvider = contextProvider;

        final ObjectProvider deviceInfoProvider = ProviderFactory.create(new ServiceFactory(frameworksModule, contextProvider, 10));
        appComponent.deviceInfoProvider = deviceInfoProvider;

        // preferencesProvider needs the context and device info providers. It is then passed to
        // many later factories, including the one for the language holder just below.
        final ObjectProvider preferencesProvider = ProviderFactory.create(new RepositoryFactory(appModule, contextProvider, deviceInfoProvider, 0));
        appComponent.preferencesProvider = preferencesProvider;

        final ObjectProvider languageUtilsProvider = ProviderFactory.create(new RepositoryFactory(frameworksModule, contextProvider, preferencesProvider, 2));
        appComponent.languageUtilsProvider = languageUtilsProvider;

        final ObjectProvider firebaseCrashlyticsProvider = ProviderFactory.create(new ModuleFactory(appModule, 6));
        appComponent.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;

        final ObjectProvider networkProvider = ProviderFactory.create(new RepositoryFactory(appModule, contextProvider, preferencesProvider, 3));
        // The local networkProvider is stored on the component as signInManagerProvider, and later
        // factories, such as the analytics one, receive it under the local name.
        appComponent.signInManagerProvider = networkProvider;

        // databaseProvider feeds most of the utilsModule factories below, each paired with a
        // different integer argument.
        final ObjectProvider databaseProvider = ProviderFactory.create(new ViewModelFactory(appModule, contextProvider, 0));
        appComponent.databaseProvider = databaseProvider;

        final ObjectProvider interceptorProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 3));
        appComponent.interceptorProvider = interceptorProvider;

        // storageProvider is kept only as a local. It feeds cacheProvider and is not stored on the
        // component.
        final ObjectProvider storageProvider = ProviderFactory.create(new ServiceFactory(dataModule, contextProvider, 0));
        final ObjectProvider cacheProvider = ProviderFactory.create(new UseCaseFactory(dataModule, contextProvider, storageProvider, 0));
        appComponent.cacheProvider = cacheProvider;

        final ObjectProvider inAppProvider = ProviderFactory.create(new UseCaseFactory(frameworksModule, contextProvider, preferencesProvider, 1));
        appComponent.inAppProvider = inAppProvider;

        final ObjectProvider timeProviderProvider = ProviderFactory.create(new ViewModelFactory(frameworksModule, contextProvider, 12));
        appComponent.timeProviderProvider = timeProviderProvider;

        // analyticsProvider takes seven providers and so must follow all of them.
        // requestApiProvider, built next, takes analyticsProvider in turn.
        final ObjectProvider analyticsProvider = ProviderFactory.create(new MapperFactory(dataModule, contextProvider, preferencesProvider, networkProvider, interceptorProvider, cacheProvider, inAppProvider, timeProviderProvider, 0));
        appComponent.analyticsProvider = analyticsProvider;

        final ObjectProvider requestApiProvider = ProviderFactory.create(new DependencyProvider(appModule, preferencesProvider, analyticsProvider, deviceInfoProvider, 2));
        appComponent.requestApiProvider = requestApiProvider;

        final ObjectProvider mapperProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 5));
        appComponent.syncDaoProvider = mapperProvider;

        final ObjectProvider calendarTaskLoaderProvider = ProviderFactory.create(new DependencyProvider(databaseModule, contextProvider, preferencesProvider, firebaseCrashlyticsProvider, 3));
        appComponent.calendarTaskLoaderProvider = calendarTaskLoaderProvider;

        final ObjectProvider notificationUtilsProvider = ProviderFactory.create(new ServiceFactory(featuresModule, contextProvider, 9));
        appComponent.notificationUtilsProvider = notificationUtilsProvider;

        // This factory takes no module or provider. Its provider is shared by the app repository,
        // change repository, alarm, geofence, planner and midnight scheduler factories below.
        final ObjectProvider workSchedulerProvider = ProviderFactory.create(new RecurrenceType(0));
        appComponent.workSchedulerProvider = workSchedulerProvider;

        // Stored as appRepositoryProvider. The ReceiverFactory on the next step takes it, so that
        // factory has to follow.
        final ObjectProvider serviceProvider = ProviderFactory.create(new MapperFactory(domainModule, preferencesProvider, mapperProvider, requestApiProvider, deviceInfoProvider, calendarTaskLoaderProvider, notificationUtilsProvider, workSchedulerProvider, 1));
        appComponent.appRepositoryProvider = serviceProvider;

        final ObjectProvider managerProvider = ProviderFactory.create(new ReceiverFactory(dataModule, contextProvider, preferencesProvider, requestApiProvider, serviceProvider, analyticsProvider, notificationUtilsProvider, 0));
        appComponent.sessionRepositoryProvider = managerProvider;

        final ObjectProvider permissionUtilsProvider = ProviderFactory.create(new NetworkFactory(frameworksModule, contextProvider, 9));
        appComponent.permissionUtilsProvider = permissionUtilsProvider;

        final ObjectProvider syncUtilsProvider = ProviderFactory.create(new RepositoryFactory(frameworksModule, contextProvider, preferencesProvider, 1));
        appComponent.syncUtilsProvider = syncUtilsProvider;

        final ObjectProvider viewModelProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 1));
        appComponent.viewModelProvider = viewModelProvider;

        final ObjectProvider themeProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 1));
        appComponent.themeProvider = themeProvider;

        final ObjectProvider layoutProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 0));
        appComponent.layoutProvider = layoutProvider;

        final ObjectProvider widgetProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 1));
        appComponent.widgetProvider = widgetProvider;

        final ObjectProvider taskProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 6));
        appComponent.taskProvider = taskProvider;

        // changeRepositoryProvider needs widgetProvider and taskProvider from just above. Several
        // later repositories take it, so it has to precede them.
        final ObjectProvider changeRepositoryProvider = ProviderFactory.create(new CalendarFactory(domainModule, widgetProvider, taskProvider, databaseProvider, syncUtilsProvider, workSchedulerProvider));
        appComponent.changeRepositoryProvider = changeRepositoryProvider;

        final ObjectProvider taskDaoProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 5));
        appComponent.taskDaoProvider = taskDaoProvider;

        final ObjectProvider alarmProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 7));
        appComponent.alarmProvider = alarmProvider;

        final ObjectProvider placeProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 4));
        appComponent.placeProvider = placeProvider;

        final ObjectProvider stateProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 2));
        appComponent.stateProvider = stateProvider;

        final ObjectProvider useCaseProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 4));
        appComponent.useCaseProvider = useCaseProvider;

        final ObjectProvider recurrenceUtilsProvider = ProviderFactory.create(new DependencyProvider(frameworksModule, contextProvider, preferencesProvider, languageUtilsProvider, 6));
        appComponent.recurrenceUtilsProvider = recurrenceUtilsProvider;

        // Combines the uiModule with the task DAO, use case, recurrence utils and calendar task
        // loader providers, all of which are built above it.
        final ObjectProvider taskLoaderProvider = ProviderFactory.create(new SchedulerFactory(uiModule, taskDaoProvider, useCaseProvider, recurrenceUtilsProvider, calendarTaskLoaderProvider, 1));
        appComponent.taskLoaderProvider = taskLoaderProvider;

        // loaderProvider, observerLambdaProvider and dialogLambdaProvider stay local. Each is used
        // only by the uiModule factory that follows it and is not stored on the component.
        final ObjectProvider loaderProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 6));
        final ObjectProvider handlerProvider = ProviderFactory.create(new NetworkFactory(uiModule, loaderProvider, 8));
        appComponent.handlerProvider = handlerProvider;

        final ObjectProvider observerLambdaProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 3));
        final ObjectProvider observerProvider = ProviderFactory.create(new ViewModelFactory(uiModule, observerLambdaProvider, 11));
        appComponent.observerProvider = observerProvider;

        final ObjectProvider dialogLambdaProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 3));
        final ObjectProvider fileSourceProvider = ProviderFactory.create(new StoreFactory(uiModule, dialogLambdaProvider, taskDaoProvider, widgetProvider, databaseProvider, 1));
        appComponent.fileSourceProvider = fileSourceProvider;

        final ObjectProvider launcherProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 2));
        appComponent.launcherProvider = launcherProvider;

        final ObjectProvider adapterProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 6));
        appComponent.adapterProvider = adapterProvider;

        final ObjectProvider controllerProvider = ProviderFactory.create(new ManagerFactory(uiModule, launcherProvider, adapterProvider, 2));
        appComponent.controllerProvider = controllerProvider;

        final ObjectProvider viewProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 7));
        appComponent.viewProvider = viewProvider;

        final ObjectProvider listLambdaProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 4));
        appComponent.listProvider = listLambdaProvider;

        final ObjectProvider filterProvider = ProviderFactory.create(new NetworkFactory(utilsModule, databaseProvider, 5));
        appComponent.filterProvider = filterProvider;

        final ObjectProvider taskThingRepositoryProvider = ProviderFactory.create(new DependencyProvider(uiModule, viewProvider, listLambdaProvider, filterProvider, 5));
        appComponent.taskThingRepositoryProvider = taskThingRepositoryProvider;

        final ObjectProvider reminderUtilsProvider = ProviderFactory.create(new ManagerFactory(frameworksModule, contextProvider, preferencesProvider, 3));
        appComponent.reminderUtilsProvider = reminderUtilsProvider;

        final ObjectProvider alarmSchedulerProvider = ProviderFactory.create(new StoreFactory(appModule, contextProvider, reminderUtilsProvider, preferencesProvider, workSchedulerProvider, 0));
        appComponent.alarmSchedulerProvider = alarmSchedulerProvider;

        // taskRepositoryProvider takes the module plus seventeen providers, so it sits after all
        // of them. The category repository and reminder handler factories take it in turn.
        final ObjectProvider taskRepositoryProvider = ProviderFactory.create(new TaskRepositoryFactory(domainModule, contextProvider, taskDaoProvider, alarmProvider, placeProvider, stateProvider, taskLoaderProvider, handlerProvider, observerProvider, fileSourceProvider, controllerProvider, taskThingRepositoryProvider, changeRepositoryProvider, alarmSchedulerProvider, preferencesProvider, databaseProvider, syncUtilsProvider, timeProviderProvider));
        appComponent.taskRepositoryProvider = taskRepositoryProvider;

        appComponent.categoryRepositoryProvider = ProviderFactory.create(new ControllerFactory(domainModule, viewModelProvider, themeProvider, layoutProvider, changeRepositoryProvider, taskRepositoryProvider, databaseProvider, syncUtilsProvider, timeProviderProvider, 0));

        final ObjectProvider taskListRepositoryProvider = ProviderFactory.create(new ReceiverFactory(domainModule, taskDaoProvider, viewModelProvider, useCaseProvider, databaseProvider, calendarTaskLoaderProvider, taskLoaderProvider, 1));
        appComponent.taskListRepositoryProvider = taskListRepositoryProvider;

        // Starts a chain: contextHolderProvider feeds the geofence scheduler, which feeds
        // placeRepositoryProvider, and both of those feed the task sync adapter at the end.
        final ObjectProvider contextHolderProvider = ProviderFactory.create(new DependencyProvider(databaseModule, contextProvider, preferencesProvider, permissionUtilsProvider, 4));
        appComponent.contextHolderProvider = contextHolderProvider;

        final ObjectProvider geofenceSchedulerProvider = ProviderFactory.create(new DependencyProvider(appModule, contextProvider, contextHolderProvider, workSchedulerProvider, 0));
        appComponent.geofenceSchedulerProvider = geofenceSchedulerProvider;

        final ObjectProvider placeRepositoryProvider = ProviderFactory.create(new AdapterFactory(domainModule, controllerProvider, launcherProvider, taskDaoProvider, listLambdaProvider, adapterProvider, changeRepositoryProvider, syncUtilsProvider, databaseProvider, geofenceSchedulerProvider, preferencesProvider, 0));
        appComponent.placeRepositoryProvider = placeRepositoryProvider;

        // ScreenFactory is filled field by field rather than through a constructor. All nine
        // fields are assigned before it is wrapped, so anything the provider reads from it
        // afterwards is already set.
        final ScreenFactory screenFactory = new ScreenFactory();
        screenFactory.taskThingRepositoryProvider = taskThingRepositoryProvider;
        screenFactory.viewProvider = viewProvider;
        screenFactory.taskDaoProvider = taskDaoProvider;
        screenFactory.launcherProvider = launcherProvider;
        screenFactory.filterProvider = filterProvider;
        screenFactory.listProvider = listLambdaProvider;
        screenFactory.changeRepositoryProvider = changeRepositoryProvider;
        screenFactory.databaseProvider = databaseProvider;
        screenFactory.syncUtilsProvider = syncUtilsProvider;
        appComponent.thingRepositoryProvider = ProviderFactory.create(screenFactory);

        appComponent.gcmManagerProvider = ProviderFactory.create(new NetworkFactory(databaseModule, contextProvider, 7));

        final ObjectProvider databaseDaoProvider = ProviderFactory.create(new ViewModelFactory(databaseModule, contextProvider, 10));
        appComponent.databaseDaoProvider = databaseDaoProvider;

        appComponent.injectedServiceProvider = ProviderFactory.create(new DomainFactory(domainModule, contextProvider, fileSourceProvider, databaseDaoProvider, 7));

        // taskLambdaProvider stays local and is used only by the user repository factory on the
        // next step.
        final ObjectProvider taskLambdaProvider = ProviderFactory.create(new ServiceFactory(utilsModule, databaseProvider, 2));
        appComponent.userRepositoryProvider = ProviderFactory.create(new AdapterFactory(domainModule, taskProvider, taskLambdaProvider, changeRepositoryProvider, preferencesProvider, requestApiProvider, notificationUtilsProvider, inAppProvider, databaseProvider, syncUtilsProvider, timeProviderProvider, 1));

        final ObjectProvider vibrationUtilsProvider = ProviderFactory.create(new ViewModelFactory(frameworksModule, contextProvider, 13));
        appComponent.vibrationUtilsProvider = vibrationUtilsProvider;

        appComponent.userStoreProvider = ProviderFactory.create(new ViewModelFactory(databaseModule, contextProvider, 9));

        appComponent.plannerSchedulerProvider = ProviderFactory.create(new DependencyProvider(appModule, contextProvider, preferencesProvider, workSchedulerProvider, 1));

        appComponent.fileSyncerProvider = ProviderFactory.create(new ServiceFactory(databaseModule, contextProvider, 8));

        appComponent.recognizerManagerProvider = ProviderFactory.create(new ManagerFactory(databaseModule, contextProvider, languageUtilsProvider, 1));

        final ObjectProvider clientModelProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, databaseProvider, 8));
        appComponent.clientModelProvider = clientModelProvider;

        // Stored as todayTaskRepositoryProvider and also passed to the widget repository and task
        // sync adapter factories below.
        final ObjectProvider schedulerFactoryProvider = ProviderFactory.create(new SchedulerFactory(domainModule, taskDaoProvider, taskLoaderProvider, reminderUtilsProvider, recurrenceUtilsProvider, 0));
        appComponent.todayTaskRepositoryProvider = schedulerFactoryProvider;

        appComponent.widgetRepositoryProvider = ProviderFactory.create(new ControllerFactory(domainModule, clientModelProvider, viewModelProvider, taskListRepositoryProvider, schedulerFactoryProvider, preferencesProvider, databaseProvider, syncUtilsProvider, timeProviderProvider, 1));

        appComponent.reminderHandlerProvider = ProviderFactory.create(new DependencyProvider(frameworksModule, preferencesProvider, vibrationUtilsProvider, taskRepositoryProvider, 7));

        appComponent.midnightSchedulerProvider = ProviderFactory.create(new ManagerFactory(appModule, contextProvider, workSchedulerProvider, 0));

        appComponent.fingerprintManagerProvider = ProviderFactory.create(new NotifierFactory(frameworksModule, preferencesProvider, permissionUtilsProvider, 14));

        // The last provider built. It draws on the place repository, alarm and geofence scheduler
        // providers and others from across the graph, so it must stay after all of them.
        appComponent.taskSyncAdapterProvider = ProviderFactory.create(new AppGraphFactory(appModule, contextProvider, mapperProvider, taskProvider, requestApiProvider, preferencesProvider, databaseProvider, schedulerFactoryProvider, placeRepositoryProvider, alarmSchedulerProvider, geofenceSchedulerProvider, inAppProvider, timeProviderProvider, firebaseCrashlyticsProvider));

        // The component is published only once every provider field above has been assigned.
        App.appComponent = appComponent;

        // The three fields are read from the component returned by UserSession.getComponent(),
        // after the static appComponent is set. The casts throw ClassCastException if a provider
        // returns another type. A null result is accepted here but makes the matching getter throw
        // later.
        final AppComponent currentComponent = UserSession.getComponent();
        preferenceManager = (SyncPreferences) currentComponent.preferencesProvider.get();
        languageUtils = (LocalizedContextHolder) currentComponent.languageUtilsProvider.get();
        firebaseCrashlytics = (CrashLogger) currentComponent.firebaseCrashlyticsProvider.get();

        // Apply theme
        SyncPreferences prefs = preferenceManager;
        // preferenceManager was just assigned, so the else branch runs only when the preferences
        // provider returned null.
        if (prefs != null) {
            // The night mode goes to AppCompatDelegate, so AppCompat activities created afterwards
            // use it. The style resource becomes this context's theme, which resolveThemeAttribute
            // then reads.
            final ThemeStyle theme = ThemeStyle.fromId(prefs.getThemeId());
            AppCompatDelegate.setDefaultNightMode(theme.nightMode);
            setTheme(theme.styleRes);
        } else {
            Intrinsics.throwUninitialized("preferenceManager");
            throw null;
        }

        // Installs a process-wide handler for errors that RxJava cannot deliver to a subscriber.
        // Without one, RxJava's default passes such errors to the thread's uncaught-exception
        // handler.
        RxJavaPlugins.setErrorHandler(new ContentInfoHolder(this, 3));
        // The listener is appended to the shared Logger.instance.loggers list, which is cast to
        // ArrayList for the add.
        final ActivityListener logger = new ActivityListener();
        ((ArrayList) Logger.instance.loggers).add(logger);

        // Needs languageUtils to be assigned already, otherwise getLanguageUtils throws.
        getLanguageUtils().updateLocale();
        // The DelegateListener is created here on the first getValue. ProcessLifecycleOwner
        // reports the lifecycle of the whole process rather than of any single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((DelegateListener) mainObserverLazy.getValue());
    }
}
