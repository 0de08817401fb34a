/*
 * Wraps many small actions in one zero-argument Kotlin function, chosen by an integer kind that is
 * fixed at construction together with a target and an argument. invoke() switches on kind and
 * casts both objects to the types that branch expects, so whoever builds an instance must pair
 * them correctly. Most branches return a ViewModelProviderFactory, preferring the default factory
 * of a lazily obtained owner over the target's own. Others remove a listener under a lock, run a
 * transaction and then schedule work, unregister a network callback, resolve a view model, build a
 * datastore file path, fill an empty cache, or add an item to a collector.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkManagerImpl;
import android.content.Context;

import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

import java.io.File;
import java.util.List;
import java.util.UUID;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

/** Runs one of several small actions, selected by {@code kind}. */
public final class MultiActionLambda extends Lambda implements Function0 {
    /**
     * The value of kind picks the branch in invoke(), and each branch casts target and argument to
     * its own types. A mismatched pair throws ClassCastException when invoke() runs, not at
     * construction.
     */
    public final int kind;
    /**
     * Receiver of the selected action. Its type is checked only by the cast inside invoke(), so
     * any Object is accepted here.
     */
    public final Object target;
    /**
     * Second operand of the action. In every factory branch it must be a kotlin Lazy whose value
     * is a ViewModelStoreOwner. Elsewhere it is the item the action works on, such as a callback,
     * id, list or spec.
     */
    public final Object argument;

    /**
     * Stores the three values without any check, so a null or a wrong type surfaces only when
     * invoke() runs, and again on every later call.
     */
    public MultiActionLambda(int kind, Object target, Object argument) {
        // Passes arity 0 to Lambda, which matches the parameterless invoke() that Function0
        // requires.
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 0, 2, 6, 7, 12 and 14 return Unit.INSTANCE. Kind 15 returns the collector, kinds 9 and
     * 10 return the resolved view model, and kind 11 returns a File. Every other kind returns a
     * ViewModelProviderFactory.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Set only in the factory branches. It stays null when the lazy value is null or does not
        // implement HasDefaultViewModelProviderFactory, and a null owner sends the branch straight
        // to the target's factory.
        HasDefaultViewModelProviderFactory owner = null;
        // Kinds 1, 3, 4, 5, 8, 13, 16, 17, 18, 19 and default share one factory lookup and differ
        // only in the fallback type of target. Any kind above 19 lands in default and needs a
        // FactoryOwnerFragment target.
        switch (kind) {
            // Unregisters argument from the registry that the target registration points to, and
            // reports when the last listener is gone.
            case 0:
                {
                    ListenerRegistry manager = ((ListenerRegistration) this.target).registry;
                    RegistryListener callback = (RegistryListener) this.argument;
                    // getClass() only forces a NullPointerException here if the registration has
                    // no registry.
                    manager.getClass();
                    // Holding manager.lock makes the removal and the emptiness check one step for
                    // any code that locks the same object, and onNoListeners() also runs while the
                    // lock is held. Example: with listeners {a, b}, removing a leaves {b} and
                    // makes no call. Removing b then empties the set and calls onNoListeners()
                    // once.
                    synchronized (manager.lock) {
                        // onNoListeners() runs only when this call actually removed the callback
                        // and left the set empty. Removing a callback that is absent, or removing
                        // it twice, never triggers it a second time.
                        if (manager.listeners.remove(callback) && manager.listeners.isEmpty()) {
                            manager.onNoListeners();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Factory lookup whose fallback is the CalendarViewModel target. The other factory
            // branches repeat this pattern with a different fallback type.
            case 1:
                {
                    // getValue() may initialise the lazy owner on first use.
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    // A null lazy value passes the cast above but fails instanceof, so it also
                    // falls through to the target.
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory defaultViewModelProviderFactory;
                    // The owner's own default factory wins. The target's factory is used when the
                    // owner is not a HasDefaultViewModelProviderFactory or returns null.
                    if (owner != null) {
                        defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory();
                        if (defaultViewModelProviderFactory != null) {
                            return defaultViewModelProviderFactory;
                        }
                    }
                    // The target's result is returned as is, with no null check of its own.
                    defaultViewModelProviderFactory = ((CalendarViewModel) this.target).getDefaultViewModelProviderFactory();
                    return defaultViewModelProviderFactory;
                }
            // Runs a kind-6 TaskRunnable for the given id inside one database transaction, then
            // passes the configuration, database and schedulers to WorkerUtils.schedule.
            case 2:
                {
                    WorkManagerImpl workManager = (WorkManagerImpl) this.target;
                    RoomDatabase database = workManager.getWorkDatabase();
                    // Throws at this point if workDatabase is null, before any transaction starts.
                    Intrinsics.checkNotNullExpressionValue(database, "workManagerImpl.workDatabase");
                    // argument must be a UUID. It goes to the runnable together with the same
                    // WorkManagerImpl.
                    UUID id = (UUID) this.argument;
                    // Scheduling follows only after runInTransaction has returned, so it reads the
                    // state that transaction wrote.
                    database.runInTransaction(new TaskRunnable(6, workManager, id));
                    // Configuration, database and schedulers are all read from the same
                    // WorkManagerImpl at the moment of this call.
                    WorkerUtils.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
                    return Unit.INSTANCE;
                }
            // Same lookup as case 1, with a CategoryFragment as the fallback.
            case 3:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((CategoryFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            // Same lookup, falling back to a FilterTasksFragment target.
            case 4:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((FilterTasksFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 5:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((InboxFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            // Forwards a list to the handler held by a ListUpdateTask.
            case 6:
                {
                    ListUpdateTask owner1 = (ListUpdateTask) this.target;
                    // The List reference is handed on directly, with no copy made here.
                    List list = (List) this.argument;
                    // Passes the list together with the argument stored on the task, not this
                    // lambda's argument.
                    owner1.handler.handle(list, owner1.argument);
                    return Unit.INSTANCE;
                }
            // argument is the NetworkRequestCallback to remove from the connectivityManager of the
            // NetworkRequestConstraintController target.
            case 7:
                // The log line is written before the callback is unregistered.
                WorkLogger.getInstance().log(ConstraintLogging.TAG, "NetworkRequestConstraintController unregister callback");
                ((NetworkRequestConstraintController) this.target).connectivityManager.unregisterNetworkCallback((NetworkRequestCallback) this.argument);
                return Unit.INSTANCE;
            case 8:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((NotesFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            // Resolves a RepositoryViewModel for the RepositoryScreen target, passing argument as
            // the NoArgAction that resolveViewModel receives.
            case 9:
                {
                    RepositoryScreen owner1 = (RepositoryScreen) this.target;
                    NoArgAction action = (NoArgAction) this.argument;
                    // Reflection.getOrCreateKotlinClass turns the Java class into the KClass form
                    // that resolveViewModel takes. Its result is returned directly.
                    return CalendarUtils3.resolveViewModel(owner1, Reflection.getOrCreateKotlinClass(RepositoryViewModel.class), action);
                }
            case 10:
                {
                    // Same resolution as case 9, but for a PlaceSearchViewModel tied to a
                    // PlacePickerActivity.
                    PlacePickerActivity activity = (PlacePickerActivity) this.target;
                    PlacePickerFunction function = (PlacePickerFunction) this.argument;
                    return CalendarUtils3.resolveViewModel(activity, Reflection.getOrCreateKotlinClass(PlaceSearchViewModel.class), function);
                }
            // Builds the File for a preferences datastore whose name comes from the DataStoreSpec
            // argument.
            case 11:
                {
                    Context context = (Context) this.target;
                    // Throws if the context is null, with a message naming applicationContext,
                    // before any path is built.
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    String name = ((DataStoreSpec) this.argument).name;
                    Intrinsics.checkNotNullParameter(name, "name");
                    // For a name of "settings" this gives the file
                    // "<filesDir>/datastore/settings.preferences_pb". The path always uses the
                    // application context's files directory, whichever context was passed in.
                    String fileName = name.concat(".preferences_pb");
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    // Only the File object is created. No directory or file is made on disk here.
                    return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
                }
            // Hands the String[] argument to the target consumer. A null argument passes the cast
            // and is forwarded as null.
            case 12:
                ((StringArrayConsumer) this.target).accept((String[]) this.argument);
                return Unit.INSTANCE;
            case 13:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((SevenDaysTasksFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            // Fills the holder's cache from the CacheSource argument when the cache is empty.
            case 14:
                {
                    CachedValueHolder owner1 = (CachedValueHolder) this.target;
                    CacheSource place = (CacheSource) this.argument;
                    // create() runs only while cached is null, so later calls keep the first
                    // value. If create() returns null, the next call tries again.
                    if (owner1.cached == null) {
                        owner1.cached = owner1.create(place);
                    }
                    return Unit.INSTANCE;
                }
            // Adds the CollectedItem argument to the collector's items.
            case 15:
                {
                    ItemCollector owner1 = (ItemCollector) this.target;
                    CollectedItem item = (CollectedItem) this.argument;
                    // getClass() only forces a NullPointerException if the collector is null.
                    owner1.getClass();
                    // A null item throws here, naming the parameter value, before items is
                    // changed.
                    Intrinsics.checkNotNullParameter(item, "value");
                    owner1.items.add(item);
                    // Returns the collector itself rather than Unit, after adding the item.
                    return owner1;
                }
            // Same factory lookup, falling back to a TasksFragment.
            case 16:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((TasksFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 17:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((TodayFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 18:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((ViewModelHostFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            case 19:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((TodayTasksFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
            // Reached by any kind that no case lists, including negative values. So kind -1 also
            // takes this path and casts target to FactoryOwnerFragment.
            default:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        owner = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProviderFactory factory;
                    if (owner != null) {
                        factory = owner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    factory = ((FactoryOwnerFragment) this.target).getDefaultViewModelProviderFactory();
                    return factory;
                }
        }
    }
}
