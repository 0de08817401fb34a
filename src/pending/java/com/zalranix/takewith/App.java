package com.zalranix.takewith;

import android.content.Context;
import android.util.TypedValue;

import bin.ghost.gho;
import bin.ghost.yrf;

import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;
import java.util.Arrays;

public final class App extends yrf {

    public static AppComponent appComponent;
    public static App instance;
    public AppPreferences preferenceManager;
    public LocalizedContextHolder languageUtils;
    public CrashLogger themeHelper;
    public User currentUser;
    public final LazyValue mainObserverLazy = LazyUtils.lazy(new ResultCallback3(1));

    static {
        // The static initializer runs before any instance exists, so the native library is loaded
        // before the superclass constructor or onCreate can reach native code.
        System.loadLibrary("yrf");
        gho.z(true);
    }

    public App() {
        super(0);
    }

    /**
     * Formats resource i through the context held by the language utilities, so the string follows
     * the app's chosen language rather than the system one.
     */
    public static String getLocalizedString(App app, int i) {
        // The single argument is itself an empty Object array, so getString receives one vararg
        // element that is an empty array, not zero arguments.
        Object[] args = {new Object[0]};
        Context localizedContext = app.getLanguageUtils().localizedContext;
        if (localizedContext != null) {
            String resolvedText = localizedContext.getString(i, Arrays.copyOf(args, 1));
            NullChecks.checkExpressionNotNull(resolvedText, "getString(...)");
            return resolvedText;
        }
        // Reached only when the localized context was never set; the helper throws, and the
        // following throw only satisfies the compiler's return check.
        NullChecks.throwUninitializedProperty("localizedContext");
        throw null;
    }

    /**
     * Returns only the raw data word of the resolved attribute; for a reference or an unresolved
     * attribute this is not a colour or dimension.
     */
    public final int resolveThemeAttribute(int attrResId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Loads the user from preferences once and caches it; a null result is not cached, so
     * preferences are asked again on the next call.
     */
    public final User getCurrentUser() {
        if (currentUser == null) {
            AppPreferences appPreferences = preferenceManager;
            if (appPreferences != null) {
                currentUser = appPreferences.getUser();
            } else {
                // preferenceManager is set in onCreate, so calling this earlier always throws.
                NullChecks.throwUninitializedProperty("preferenceManager");
                throw null;
            }
        }
        return currentUser;
    }

    /**
     * Returns -1 when no user is stored, so callers must treat -1 as "no user".
     */
    public final int getCurrentUserId() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getId();
        }
        return -1;
    }

    /**
     * Throws instead of returning null when onCreate has not yet assigned languageUtils.
     */
    public final LocalizedContextHolder getLanguageUtils() {
        LocalizedContextHolder localizedContextHolder = languageUtils;
        if (localizedContextHolder != null) {
            return localizedContextHolder;
        }
        NullChecks.throwUninitializedProperty("languageUtils");
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Published before the graph is built, so code run while providers are created can already
        // reach the instance.
        instance = this;

        final ModuleFactory appModule = new ModuleFactory(this, 5);
        final CoroutineContext2 utilsModule = new CoroutineContext2(14);
        final CoroutineContext2 dataModule = new CoroutineContext2(10);
        final CategoryType domainModule = new CategoryType(27);
        final CoroutineContext2 featuresModule = new CoroutineContext2(24);
        final DateConverters databaseModule = new DateConverters();
        final EnumEntry frameworksModule = new EnumEntry(3);
        final RecurrenceType uiModule = new RecurrenceType(29);

        // Providers are created in dependency order: each factory takes only providers built above
        // it, so moving a line above one of its inputs will not compile.
        final AppComponent appComponent = new AppComponent();

        // Nearly every other provider depends on this context provider, so it must stay first.
        final ValueProvider contextProvider = ProviderFactory.create(new ContentInfoHolder(appModule, 4));
        appComponent.contextProvider = contextProvider;

        final ValueProvider languageProvider = ProviderFactory.create(new ServiceFactory(frameworksModule, contextProvider, 10));
        appComponent.languageProvider = languageProvider;

        final ValueProvider preferencesProvider = ProviderFactory.create(new RepositoryFactory(appModule, contextProvider, languageProvider, 0));
        appComponent.preferencesProvider = preferencesProvider;

        final ValueProvider repositoryProvider = ProviderFactory.create(new ThingDialog(frameworksModule, contextProvider, preferencesProvider));
        appComponent.repositoryProvider = repositoryProvider;

        final ValueProvider crashLoggerProvider = ProviderFactory.create(new ModuleFactory(appModule, 6));
        appComponent.crashLoggerProvider = crashLoggerProvider;

        final ValueProvider networkProvider = ProviderFactory.create(new PlaceFragment(appModule, contextProvider, preferencesProvider, 7));
        appComponent.networkProvider = networkProvider;

        final ValueProvider clientProvider = ProviderFactory.create(new ViewModelFactory(appModule, contextProvider, 0));
        appComponent.clientProvider = clientProvider;

        final ValueProvider interceptorProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 3));
        appComponent.interceptorProvider = interceptorProvider;

        // storageProvider is kept local because only cacheProvider consumes it.
        final ValueProvider storageProvider = ProviderFactory.create(new ServiceFactory(dataModule, contextProvider, 0));
        final ValueProvider cacheProvider = ProviderFactory.create(new UseCaseFactory(dataModule, contextProvider, storageProvider, 0));
        appComponent.cacheProvider = cacheProvider;

        final ValueProvider inAppProvider = ProviderFactory.create(new UseCaseFactory(frameworksModule, contextProvider, preferencesProvider, 1));
        appComponent.inAppProvider = inAppProvider;

        final ValueProvider dispatcherProvider = ProviderFactory.create(new ViewModelFactory(frameworksModule, contextProvider, 12));
        appComponent.dispatcherProvider = dispatcherProvider;

        final ValueProvider analyticsProvider = ProviderFactory.create(new MapperFactory(dataModule, contextProvider, preferencesProvider, networkProvider, interceptorProvider, cacheProvider, inAppProvider, dispatcherProvider, 0));
        appComponent.analyticsProvider = analyticsProvider;

        final ValueProvider syncProvider = ProviderFactory.create(new DependencyProvider(appModule, preferencesProvider, analyticsProvider, languageProvider, 2));
        appComponent.syncProvider = syncProvider;

        final ValueProvider mapperProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 5));
        appComponent.mapperProvider = mapperProvider;

        final ValueProvider schedulerProvider = ProviderFactory.create(new DependencyProvider(databaseModule, contextProvider, preferencesProvider, crashLoggerProvider, 3));
        appComponent.schedulerProvider = schedulerProvider;

        final ValueProvider receiverProvider = ProviderFactory.create(new ServiceFactory(featuresModule, contextProvider, 9));
        appComponent.receiverProvider = receiverProvider;

        final ValueProvider sessionProvider = ProviderFactory.create(new RecurrenceType(appModule));
        appComponent.sessionProvider = sessionProvider;

        final ValueProvider serviceProvider = ProviderFactory.create(new MapperFactory(domainModule, preferencesProvider, mapperProvider, syncProvider, languageProvider, schedulerProvider, receiverProvider, sessionProvider, 1));
        appComponent.serviceProvider = serviceProvider;

        final ValueProvider managerProvider = ProviderFactory.create(new ReceiverFactory(dataModule, contextProvider, preferencesProvider, syncProvider, serviceProvider, analyticsProvider, receiverProvider, 0));
        appComponent.managerProvider = managerProvider;

        final ValueProvider notifierProvider = ProviderFactory.create(new NetworkFactory(frameworksModule, contextProvider, 9));
        appComponent.notifierProvider = notifierProvider;

        final ValueProvider workerProvider = ProviderFactory.create(new RepositoryFactory(frameworksModule, contextProvider, preferencesProvider, 1));
        appComponent.workerProvider = workerProvider;

        final ValueProvider viewModelProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 1));
        appComponent.viewModelProvider = viewModelProvider;

        final ValueProvider themeProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 1));
        appComponent.themeProvider = themeProvider;

        final ValueProvider layoutProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 0));
        appComponent.layoutProvider = layoutProvider;

        final ValueProvider widgetProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 1));
        appComponent.widgetProvider = widgetProvider;

        final ValueProvider taskProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 6));
        appComponent.taskProvider = taskProvider;

        final ValueProvider calendarProvider = ProviderFactory.create(new CalendarFactory(domainModule, widgetProvider, taskProvider, clientProvider, workerProvider, sessionProvider));
        appComponent.calendarProvider = calendarProvider;

        final ValueProvider eventProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 5));
        appComponent.eventProvider = eventProvider;

        final ValueProvider alarmProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 7));
        appComponent.alarmProvider = alarmProvider;

        final ValueProvider placeProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 4));
        appComponent.placeProvider = placeProvider;

        final ValueProvider stateProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 2));
        appComponent.stateProvider = stateProvider;

        final ValueProvider useCaseProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 4));
        appComponent.useCaseProvider = useCaseProvider;

        final ValueProvider actionProvider = ProviderFactory.create(new DependencyProvider(frameworksModule, contextProvider, preferencesProvider, repositoryProvider, 6));
        appComponent.actionProvider = actionProvider;

        final ValueProvider mediatorProvider = ProviderFactory.create(new SchedulerFactory(uiModule, eventProvider, useCaseProvider, actionProvider, schedulerProvider, 1));
        appComponent.mediatorProvider = mediatorProvider;

        // loaderProvider exists only to feed handlerProvider and is not exposed on the component.
        final ValueProvider loaderProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 6));
        final ValueProvider handlerProvider = ProviderFactory.create(new NetworkFactory(uiModule, loaderProvider, 8));
        appComponent.handlerProvider = handlerProvider;

        final ValueProvider observerLambdaProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 3));
        final ValueProvider observerProvider = ProviderFactory.create(new ViewModelFactory(uiModule, observerLambdaProvider, 11));
        appComponent.observerProvider = observerProvider;

        final ValueProvider dialogLambdaProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 3));
        final ValueProvider dialogProvider = ProviderFactory.create(new StoreFactory(uiModule, dialogLambdaProvider, eventProvider, widgetProvider, clientProvider, 1));
        appComponent.dialogProvider = dialogProvider;

        final ValueProvider launcherProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 2));
        appComponent.launcherProvider = launcherProvider;

        final ValueProvider adapterProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 6));
        appComponent.adapterProvider = adapterProvider;

        final ValueProvider controllerProvider = ProviderFactory.create(new ManagerFactory(uiModule, launcherProvider, adapterProvider, 2));
        appComponent.controllerProvider = controllerProvider;

        final ValueProvider viewProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 7));
        appComponent.viewProvider = viewProvider;

        final ValueProvider listLambdaProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 4));
        appComponent.listProvider = listLambdaProvider;

        final ValueProvider filterProvider = ProviderFactory.create(new NetworkFactory(utilsModule, clientProvider, 5));
        appComponent.filterProvider = filterProvider;

        final ValueProvider sourceProvider = ProviderFactory.create(new DependencyProvider(uiModule, viewProvider, listLambdaProvider, filterProvider, 5));
        appComponent.sourceProvider = sourceProvider;

        final ValueProvider builderProvider = ProviderFactory.create(new ManagerFactory(frameworksModule, contextProvider, preferencesProvider, 3));
        appComponent.builderProvider = builderProvider;

        final ValueProvider factoryProvider = ProviderFactory.create(new StoreFactory(appModule, contextProvider, builderProvider, preferencesProvider, sessionProvider, 0));
        appComponent.factoryProvider = factoryProvider;

        final ValueProvider componentProvider = ProviderFactory.create(new ComponentFactory(domainModule, contextProvider, eventProvider, alarmProvider, placeProvider, stateProvider, mediatorProvider, handlerProvider, observerProvider, dialogProvider, controllerProvider, sourceProvider, calendarProvider, factoryProvider, preferencesProvider, clientProvider, workerProvider, dispatcherProvider));
        appComponent.componentProvider = componentProvider;

        appComponent.controllerProvider2 = ProviderFactory.create(new ControllerFactory(domainModule, viewModelProvider, themeProvider, layoutProvider, calendarProvider, componentProvider, clientProvider, workerProvider, dispatcherProvider, 0));

        final ValueProvider viewFactoryProvider = ProviderFactory.create(new ReceiverFactory(domainModule, eventProvider, viewModelProvider, useCaseProvider, clientProvider, schedulerProvider, mediatorProvider, 1));
        appComponent.viewFactoryProvider = viewFactoryProvider;

        final ValueProvider databaseProvider = ProviderFactory.create(new DependencyProvider(databaseModule, contextProvider, preferencesProvider, notifierProvider, 4));
        appComponent.databaseProvider = databaseProvider;

        final ValueProvider databaseSyncProvider = ProviderFactory.create(new DependencyProvider(appModule, contextProvider, databaseProvider, sessionProvider, 0));
        appComponent.databaseSyncProvider = databaseSyncProvider;

        final ValueProvider adapterFactoryProvider = ProviderFactory.create(new AdapterFactory(domainModule, controllerProvider, launcherProvider, eventProvider, listLambdaProvider, adapterProvider, calendarProvider, workerProvider, clientProvider, databaseSyncProvider, preferencesProvider, 0));
        appComponent.adapterFactoryProvider = adapterFactoryProvider;

        // ScreenFactory is filled by field assignment rather than a constructor, so every field
        // must be set before it is wrapped in a provider.
        final ScreenFactory screenFactory = new ScreenFactory();
        screenFactory.sourceProvider = sourceProvider;
        screenFactory.viewProvider = viewProvider;
        screenFactory.eventProvider = eventProvider;
        screenFactory.launcherProvider = launcherProvider;
        screenFactory.filterProvider = filterProvider;
        screenFactory.listProvider = listLambdaProvider;
        screenFactory.calendarProvider = calendarProvider;
        screenFactory.clientProvider = clientProvider;
        screenFactory.workerProvider = workerProvider;
        appComponent.screenFactoryProvider = ProviderFactory.create(screenFactory);

        appComponent.databaseHelperProvider = ProviderFactory.create(new NetworkFactory(databaseModule, contextProvider, 7));

        final ValueProvider databaseDaoProvider = ProviderFactory.create(new ViewModelFactory(databaseModule, contextProvider, 10));
        appComponent.databaseDaoProvider = databaseDaoProvider;

        appComponent.domainProvider = ProviderFactory.create(new DomainFactory(domainModule, contextProvider, dialogProvider, databaseDaoProvider, 7));

        final ValueProvider taskLambdaProvider = ProviderFactory.create(new ServiceFactory(utilsModule, clientProvider, 2));
        appComponent.secondaryAdapterProvider = ProviderFactory.create(new AdapterFactory(domainModule, taskProvider, taskLambdaProvider, calendarProvider, preferencesProvider, syncProvider, receiverProvider, inAppProvider, clientProvider, workerProvider, dispatcherProvider, 1));

        final ValueProvider frameworkProvider = ProviderFactory.create(new ViewModelFactory(frameworksModule, contextProvider, 13));
        appComponent.frameworkProvider = frameworkProvider;

        appComponent.databaseModelProvider = ProviderFactory.create(new ViewModelFactory(databaseModule, contextProvider, 9));

        appComponent.appServiceProvider = ProviderFactory.create(new DependencyProvider(appModule, contextProvider, preferencesProvider, sessionProvider, 1));

        appComponent.databaseServiceProvider = ProviderFactory.create(new ServiceFactory(databaseModule, contextProvider, 8));

        appComponent.databaseManagerProvider = ProviderFactory.create(new ManagerFactory(databaseModule, contextProvider, repositoryProvider, 1));

        final ValueProvider clientModelProvider = ProviderFactory.create(new ViewModelFactory(utilsModule, clientProvider, 8));
        appComponent.clientModelProvider = clientModelProvider;

        final ValueProvider schedulerFactoryProvider = ProviderFactory.create(new SchedulerFactory(domainModule, eventProvider, mediatorProvider, builderProvider, actionProvider, 0));
        appComponent.schedulerFactoryProvider = schedulerFactoryProvider;

        appComponent.secondaryControllerProvider = ProviderFactory.create(new ControllerFactory(domainModule, clientModelProvider, viewModelProvider, viewFactoryProvider, schedulerFactoryProvider, preferencesProvider, clientProvider, workerProvider, dispatcherProvider, 1));

        appComponent.frameworkDependencyProvider = ProviderFactory.create(new DependencyProvider(frameworksModule, preferencesProvider, frameworkProvider, componentProvider, 7));

        appComponent.appManagerProvider = ProviderFactory.create(new ManagerFactory(appModule, contextProvider, sessionProvider, 0));

        appComponent.notificationProvider = ProviderFactory.create(new NotifierFactory(frameworksModule, preferencesProvider, notifierProvider, 14));

        appComponent.mainProvider = ProviderFactory.create(new AppGraphFactory(appModule, contextProvider, mapperProvider, taskProvider, syncProvider, preferencesProvider, clientProvider, schedulerFactoryProvider, adapterFactoryProvider, factoryProvider, databaseSyncProvider, inAppProvider, dispatcherProvider, crashLoggerProvider));

        // The component becomes reachable statically only after all providers are assigned; reads
        // before this point see null.
        App.appComponent = appComponent;

        // The fields below are read from the component returned by UserSession, not from the local
        // graph directly.
        final AppComponent currentComponent = UserSession.getComponent();
        preferenceManager = (AppPreferences) currentComponent.preferencesProvider.get();
        languageUtils = (LocalizedContextHolder) currentComponent.languageProvider.get();
        themeHelper = (CrashLogger) currentComponent.crashLoggerProvider.get();

        // Apply theme
        AppPreferences prefs = preferenceManager;
        // The theme must be set on this context before any resource lookups that depend on it,
        // such as resolveThemeAttribute.
        if (prefs != null) {
            final ThemeStyle theme = StreamUtils.fromName(prefs.getThemeName());
            // The night mode is applied before setTheme so the chosen style resolves against the
            // right day or night resources.
            ThemeApplier.apply(theme.nightMode);
            setTheme(theme.styleRes);
        } else {
            NullChecks.throwUninitializedProperty("preferenceManager");
            throw null;
        }

        EdgeToEdgeConfig.listener = new ContentInfoHolder(this, 3);
        final ActivityListener logger = new ActivityListener();
        ((ArrayList) Logger.instance.loggers).add(logger);

        // The locale is updated only after languageUtils is assigned, because getLanguageUtils
        // throws until then.
        getLanguageUtils().updateLocale();
        // Observer creation is deferred through the lazy value and happens here at the end of
        // startup, after the rest of the graph is ready.
        Telemetry.instance.lifecycle.addObserver((DelegateListener) mainObserverLazy.getValue());
    }
}
