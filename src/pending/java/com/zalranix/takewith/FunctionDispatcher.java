/*
 * Packs fourteen unrelated one-argument functions into one Lambda class. Each shared constant
 * fixes an index at construction, and invoke switches on that index and casts its argument to the
 * type the chosen branch expects. The branches resolve class references, pick a coroutine
 * dispatcher out of a context element, format map and preference entries for display, and choose
 * over-scroll modes for dialog lists and scroll views. Others set up the dependency container and
 * declare its modules, handle corrupted DataStore files, test for night mode and name an event
 * filter's class. Passing an argument of another type throws ClassCastException.
 */
package com.zalranix.takewith;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.main.DialogScrollView;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class FunctionDispatcher extends Lambda implements Function1 {
    public static final FunctionDispatcher RESOLVE_CLASS_REF = new FunctionDispatcher(1, 0);
    public static final FunctionDispatcher AS_DISPATCHER = new FunctionDispatcher(1, 1);
    public static final FunctionDispatcher FORMAT_MAP_ENTRY = new FunctionDispatcher(1, 2);
    public static final FunctionDispatcher UPDATE_RECYCLER_OVER_SCROLL = new FunctionDispatcher(1, 3);
    public static final FunctionDispatcher UPDATE_SCROLL_OVER_SCROLL = new FunctionDispatcher(1, 4);
    public static final FunctionDispatcher FORMAT_PREFERENCE_ENTRY = new FunctionDispatcher(1, 5);
    public static final FunctionDispatcher CONFIGURE_APPLICATION = new FunctionDispatcher(1, 6);
    public static final FunctionDispatcher EMPTY_FOR_CONTEXT = new FunctionDispatcher(1, 7);
    public static final FunctionDispatcher PLACES_MODULE = new FunctionDispatcher(1, 8);
    public static final FunctionDispatcher SESSIONS_CORRUPTION_HANDLER = new FunctionDispatcher(1, 9);
    public static final FunctionDispatcher SETTINGS_CORRUPTION_HANDLER = new FunctionDispatcher(1, 10);
    public static final FunctionDispatcher IS_NIGHT_MODE = new FunctionDispatcher(1, 11);
    public static final FunctionDispatcher REPOSITORY_MODULE = new FunctionDispatcher(1, 12);
    public static final FunctionDispatcher SIMPLE_CLASS_NAME = new FunctionDispatcher(1, 13);

    /**
     * Selects the invoke branch; 13, and any value outside 0 to 12, reaches the default branch.
     */
    public final int index;

    public FunctionDispatcher(int arg, int i) {
        // The 1 that every constant passes here is the function's arity.
        super(arg);
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                ClassRef it = (ClassRef) obj;
                Intrinsics.f(it, "it");
                // Hands the ClassRef to ClassRefs.resolve and returns that result unchanged.
                return ClassRefs.resolve(it);
            case 1:
                ContextElement element = (ContextElement) obj;
                // Returns the element only when it is a CoroutineDispatcher and null otherwise, so
                // a caller can pick the dispatcher out of a context.
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.f(entry, "<name for destructuring parameter 0>");
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Builds "key : value", expanding array values first, so ("ids", {"a","b"}) gives
                // "ids : [a, b]" rather than an array identity string.
                StringBuilder builder = new StringBuilder().append(key).append(" : ");
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    Intrinsics.e(value, "toString(this)");
                }
                builder.append(value);
                return builder.toString();
            case 3:
                DialogRecyclerView receiver = (DialogRecyclerView) obj;
                Intrinsics.g(receiver, "$receiver");
                receiver.w0();
                // Mode 2 is OVER_SCROLL_NEVER and mode 1 is OVER_SCROLL_IF_CONTENT_SCROLLS. Never
                // is chosen when there are no children, when the measured height is zero, or when
                // both x0 and y0 are true.
                receiver.setOverScrollMode((receiver.getChildCount() == 0 || receiver.getMeasuredHeight() == 0 || (receiver.x0() && receiver.y0())) ? 2 : 1);
                return Unit.INSTANCE;
            case 4:
                DialogScrollView receiver2 = (DialogScrollView) obj;
                Intrinsics.g(receiver2, "$receiver");
                receiver2.a();
                // Makes the same choice for a scroll view, where the content counts as fitting
                // when the first child is no taller than the view; a child of 400 in a view of 600
                // gives 2. The child-count test runs first, so getChildAt(0) is only reached when
                // a child exists.
                receiver2.setOverScrollMode((receiver2.getChildCount() == 0 || receiver2.getMeasuredHeight() == 0 || receiver2.getChildAt(0).getMeasuredHeight() <= receiver2.getHeight()) ? 2 : 1);
                return Unit.INSTANCE;
            case 5:
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.f(entry2, "entry");
                Object value2 = entry2.getValue();
                String valueText;
                if (value2 instanceof byte[]) {
                    StringBuilder bytesText = new StringBuilder();
                    bytesText.append("[");
                    int count = 0;
                    // The counter puts ", " before every byte except the first, so {7, -1} becomes
                    // "[7, -1]" and an empty array becomes "[]".
                    for (byte item : (byte[]) value2) {
                        if (++count > 1) {
                            bytesText.append(", ");
                        }
                        bytesText.append(String.valueOf(item));
                    }
                    bytesText.append("]");
                    valueText = bytesText.toString();
                } else {
                    valueText = String.valueOf(entry2.getValue());
                }
                // Produces a line such as "  volume = [7, -1]", indented by two spaces and using
                // the key's name field.
                return "  " + ((PreferenceKey) entry2.getKey()).name + " = " + valueText;
            case 6:
                // The application being configured; its container receives the logger, the context
                // module and the shared modules.
                ContainerApplication application = (ContainerApplication) obj;
                Intrinsics.f(application, "$this$koinApplication");
                DependencyContainer container = application.container;
                // From here on the container logs through a fresh DefaultLogger(0), which replaces
                // any earlier logger.
                DefaultLogger printLogger = new DefaultLogger(0);
                container.logger = printLogger;
                Context context = AppContextHolder.appContext;
                // The application context must already be set; without it this branch stops by
                // throwing.
                if (context == null) {
                    Intrinsics.G("appContext");
                    throw null;
                }
                DefaultLogger messageSink = container.logger;
                if (messageSink.isAt(2)) {
                    DefaultLogger messageSink2 = container.logger;
                    messageSink2.getClass();
                    if (Intrinsics.compare(4, 2) <= 0) {
                        messageSink2.log(2, "[init] declare Android Context");
                    }
                }
                // An Application context gets ContextDefinitions variant 0 and any other context
                // gets variant 1. Either variant is filled into a new module, which is loaded with
                // true before the shared modules.
                if (context instanceof Application) {
                    ContextDefinitions contextDefinitions = new ContextDefinitions(context, 0);
                    DefinitionModule contextModule = new DefinitionModule();
                    contextDefinitions.invoke(contextModule);
                    container.loadModules(CollectionsKt.listOf(contextModule), true);
                } else {
                    ContextDefinitions contextDefinitions2 = new ContextDefinitions(context, 1);
                    DefinitionModule contextModule2 = new DefinitionModule();
                    contextDefinitions2.invoke(contextModule2);
                    container.loadModules(CollectionsKt.listOf(contextModule2), true);
                }
                // The shared list holds the core module first, then the feature module.
                List<DefinitionModule> modules = ArrayUtils.toList(new DefinitionModule[]{CoreModuleHolder.module, FeatureModuleHolder.module});
                DefaultLogger messageSink3 = container.logger;
                // When the logger is at level 2, the modules go through an IndexedAction timed by
                // DateUtils.measureMillis, and a message such as "loaded 12 definitions - 3.5 ms"
                // reports the registry's instance count. Otherwise they are loaded directly with
                // the application's allowOverride flag.
                if (messageSink3.isAt(2)) {
                    double duration = DateUtils.measureMillis(new IndexedAction(6, application, modules));
                    DefaultLogger messageSink4 = container.logger;
                    int size = ((ConcurrentHashMap) container.registry.instances).size();
                    messageSink4.getClass();
                    StringBuilder sb = new StringBuilder();
                    sb.append("loaded ");
                    sb.append(size);
                    sb.append(" definitions - ");
                    sb.append(duration);
                    sb.append(" ms");
                    String msg = sb.toString();
                    Intrinsics.f(msg, "msg");
                    if (Intrinsics.compare(4, 2) <= 0) {
                        messageSink4.log(2, msg);
                    }
                } else {
                    container.loadModules(modules, application.allowOverride);
                }
                return Unit.INSTANCE;
            case 7:
                Context it2 = (Context) obj;
                Intrinsics.f(it2, "it");
                // Ignores the context and always returns the shared empty list.
                return EmptyList.INSTANCE;
            case 8:
                DefinitionModule placesModule = (DefinitionModule) obj;
                Intrinsics.f(placesModule, "$this$module");
                // Declares three singleton factories in the root scope, each under a key built
                // from its type and scope; only the PlacesService factory is also added to
                // eagerInstances.
                HashSet eagerInstances = placesModule.eagerInstances;
                DefinitionLambda clientDefinition = DefinitionLambda.PLACES_CLIENT;
                KClass clientType = Reflection.getOrCreateKotlinClass(PlacesClient.class);
                ScopeQualifier rootScope = ThingDialog.rootScope;
                DefinitionEntry clientEntry = new DefinitionEntry(rootScope, clientType, clientDefinition, 1);
                placesModule.declare(CursorCloser.indexKey(clientType, rootScope), new SingletonFactory(clientEntry), false);
                KClass serviceType = Reflection.getOrCreateKotlinClass(PlacesService.class);
                PlacesServiceDefinition serviceDefinition = PlacesServiceDefinition.INSTANCE;
                DefinitionEntry serviceEntry = new DefinitionEntry(rootScope, serviceType, serviceDefinition, 1);
                String serviceKey = CursorCloser.indexKey(serviceType, rootScope);
                SingletonFactory serviceFactory = new SingletonFactory(serviceEntry);
                placesModule.declare(serviceKey, serviceFactory, false);
                eagerInstances.add(serviceFactory);
                DefinitionLambda sourceDefinition = DefinitionLambda.PLACES_SOURCE;
                KClass sourceType = Reflection.getOrCreateKotlinClass(PlacesSource.class);
                DefinitionEntry sourceEntry = new DefinitionEntry(rootScope, sourceType, sourceDefinition, 1);
                String sourceKey = CursorCloser.indexKey(sourceType, rootScope);
                BaseFactory sourceFactory = new SingletonFactory(sourceEntry);
                placesModule.declare(sourceKey, sourceFactory, false);
                // PlacesLookup becomes a secondary type of the PlacesSource definition and is
                // declared under its own key with the same factory object, so both keys map to one
                // factory. This declaration passes true where the earlier ones passed false.
                KClass boundType = Reflection.getOrCreateKotlinClass(PlacesLookup.class);
                DefinitionEntry boundEntry = sourceFactory.definition;
                boundEntry.secondaryTypes = CollectionUtils.plus((List) boundEntry.secondaryTypes, boundType);
                placesModule.declare(CursorCloser.indexKey(boundType, boundEntry.scopeQualifier), sourceFactory, true);
                return Unit.INSTANCE;
            case 9:
                CorruptionException ex = (CorruptionException) obj;
                Intrinsics.f(ex, "ex");
                StringBuilder sessionsMessage = new StringBuilder("CorruptionException in sessions DataStore in ");
                String sessionsProcess;
                // Picks the process name from ProcessCompat above API 33, otherwise from
                // Application.getProcessName, then from CoroutineRoom.readProcessName, and finally
                // an empty string, so the message is always built.
                if (Build.VERSION.SDK_INT > 33) {
                    String myName = ProcessCompat.myProcessName();
                    Intrinsics.e(myName, "myProcessName()");
                    sessionsProcess = myName;
                } else {
                    String processName = Application.getProcessName();
                    if (processName != null) {
                        sessionsProcess = processName;
                    } else {
                        String fallback = CoroutineRoom.readProcessName();
                        if (fallback == null) {
                            fallback = "";
                        }
                        sessionsProcess = fallback;
                    }
                }
                sessionsMessage.append(sessionsProcess);
                sessionsMessage.append('.');
                // Logs a warning that includes the exception and returns a fresh
                // PreferenceSnapshot(true) as the result instead of rethrowing.
                Log.w("FirebaseSessionsRepo", sessionsMessage.toString(), ex);
                return new PreferenceSnapshot(true);
            case 10:
                CorruptionException ex2 = (CorruptionException) obj;
                Intrinsics.f(ex2, "ex");
                StringBuilder settingsMessage = new StringBuilder("CorruptionException in settings DataStore in ");
                String settingsProcess;
                if (Build.VERSION.SDK_INT > 33) {
                    String myName2 = ProcessCompat.myProcessName();
                    Intrinsics.e(myName2, "myProcessName()");
                    settingsProcess = myName2;
                } else {
                    String processName2 = Application.getProcessName();
                    if (processName2 != null) {
                        settingsProcess = processName2;
                    } else {
                        String fallback2 = CoroutineRoom.readProcessName();
                        if (fallback2 == null) {
                            fallback2 = "";
                        }
                        settingsProcess = fallback2;
                    }
                }
                settingsMessage.append(settingsProcess);
                settingsMessage.append('.');
                // Handles the error as the sessions branch does, differing only in the message
                // text and the log tag.
                Log.w("SessionsSettings", settingsMessage.toString(), ex2);
                return new PreferenceSnapshot(true);
            case 11:
                Resources resources = (Resources) obj;
                Intrinsics.f(resources, "resources");
                // Masks uiMode with 48 (UI_MODE_NIGHT_MASK) and compares the result with 32
                // (UI_MODE_NIGHT_YES); uiMode 0x21 gives 0x20 and true, while 0x11 gives 0x10 and
                // false.
                return (resources.getConfiguration().uiMode & 48) == 32;
            case 12:
                DefinitionModule repositoryModule = (DefinitionModule) obj;
                Intrinsics.f(repositoryModule, "$this$module");
                // Declares DataRepository and RepositoryViewModel in the root scope through
                // FactoryProvider with 2 as the last DefinitionEntry argument, where the places
                // branch uses SingletonFactory with 1.
                DefinitionLambda repositoryDefinition = DefinitionLambda.DATA_REPOSITORY;
                KClass repositoryType = Reflection.getOrCreateKotlinClass(DataRepository.class);
                ScopeQualifier moduleScope = ThingDialog.rootScope;
                DefinitionEntry repositoryEntry = new DefinitionEntry(moduleScope, repositoryType, repositoryDefinition, 2);
                repositoryModule.declare(CursorCloser.indexKey(repositoryType, moduleScope), new FactoryProvider(repositoryEntry), false);
                DefinitionLambda viewModelDefinition = DefinitionLambda.REPOSITORY_VIEW_MODEL;
                KClass viewModelType = Reflection.getOrCreateKotlinClass(RepositoryViewModel.class);
                DefinitionEntry viewModelEntry = new DefinitionEntry(moduleScope, viewModelType, viewModelDefinition, 2);
                repositoryModule.declare(CursorCloser.indexKey(viewModelType, moduleScope), new FactoryProvider(viewModelEntry), false);
                return Unit.INSTANCE;
            default:
                EventFilter it3 = (EventFilter) obj;
                Intrinsics.f(it3, "it");
                // The simple name drops the package and any enclosing class, so a nested class
                // Outer.Inner yields "Inner", and an anonymous class yields an empty name.
                return it3.getClass().getSimpleName();
        }
    }
}
