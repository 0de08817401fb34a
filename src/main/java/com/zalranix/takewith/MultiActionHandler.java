/*
 * Bundles an integer type with two untyped payloads so that one class can serve as the callback
 * for many unrelated interfaces. Each interface method casts first and second to the types it
 * expects, and the methods with several behaviors switch on type. The callbacks cover deleting and
 * batch-loading event-store rows with their metadata, completing futures on an executor, fanning
 * out payloads, looking up purchases, observing Room tables, bridging Places tasks into Single
 * emitters, component factories, and popup-menu edit and delete actions. Nothing checks that type
 * and payloads match the method being invoked, so a wrong pairing fails with a ClassCastException.
 * All three fields are final and set once in a constructor.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import androidx.work.DirectExecutor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.net.FetchPhotoRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.CategoryUsersActivity;
import com.zalranix.takewith.ui.activity.PlacesActivity;
import com.zalranix.takewith.ui.activity.ThingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MultiActionHandler implements EventStoreFunction, ComponentFactory, io.reactivex.FlowableOnSubscribe, CallbackToFutureAdapter.Resolver, PayloadListener, Continuation, io.reactivex.SingleOnSubscribe, PurchasesResponseCallback, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    /**
     * Selects the branch in the switch-based callbacks; any value not listed in a switch takes its
     * default branch, e.g. 20 from the executor constructor reaches the default of
     * attachCompleter.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public MultiActionHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 18 deletes the given events by id in a single compiled statement. Every other type
     * walks the map and records each entry as dropped with INVALID_PAYLOD, passing the value as
     * the count along with its key.
     */
    @Override
    public final Object execute() {
        int caseId = this.type;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (caseId) {
            case 18:
                ContextHolder holder = (ContextHolder) firstArg;
                Iterable events = (Iterable) secondArg;
                SQLiteEventStore eventStore = (SQLiteEventStore) ((EventStore) holder.context);
                // An empty iterable issues no statement at all.
                if (events.iterator().hasNext()) {
                    String query = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(events);
                    eventStore.getDatabase().compileStatement(query).execute();
                }
                return null;
            default:
                ContextHolder holder2 = (ContextHolder) firstArg;
                for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) secondArg).entrySet()) {
                    ((SQLiteEventStore) ((ClientHealthMetricsStore) holder2.context)).recordLogEventDropped(entry.getValue().intValue(), DropReason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    /**
     * Loads up to config.loadBatchSize persisted events for the transport context, first at its
     * own priority, then tops up from each other priority in enum order until the batch is full,
     * and finally attaches the stored metadata rows to each event. Example: a batch size of 10
     * with 7 events at the requested priority leaves 3 slots, so the next other priority is asked
     * for at most 3; once remaining reaches 0, the loop stops.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = eventStore.config;
        ArrayList events = eventStore.loadEvents(database, transportContext, config.loadBatchSize);
        for (DeliveryPriority priority : DeliveryPriority.values()) {
            if (priority != transportContext.priority) {
                // Recomputed on each pass because events grows with every top-up.
                int remaining = config.loadBatchSize - events.size();
                if (remaining > 0) {
                    events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining));
                } else {
                    break;
                }
            }
        }
        HashMap metadataById = new HashMap();
        // Builds "event_id IN (4,7,9)" from the loaded ids; the comma is omitted after the last
        // id.
        StringBuilder sb = new StringBuilder("event_id");
        sb.append(" IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((PersistedEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Metadata rows are grouped into one set per event id, and the cursor is closed in finally
        // even if reading throws.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) metadataById.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    metadataById.put(Long.valueOf(eventId), set);
                }
                set.add(new Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Events that have metadata are rebuilt through their builder and replaced in place via
        // the list iterator, which keeps id, transport context and list order; events without
        // metadata stay untouched.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            long persistedId = persistedEvent.id;
            if (metadataById.containsKey(Long.valueOf(persistedId))) {
                EventRecordFiller builder = persistedEvent.event.toBuilder();
                for (Metadata metadata : (Set<Metadata>) metadataById.get(Long.valueOf(persistedId))) {
                    builder.addMetadata(metadata.key, metadata.value);
                }
                listIterator.set(new PersistedEvent(persistedId, persistedEvent.transportContext, builder.build()));
            }
        }
        return events;
    }

    /**
     * Runs the callback on the given executor to complete the future, after first registering a
     * cancellation listener that shares an AtomicBoolean with the worker. Type 6 returns
     * "setForegroundAsync" as the completer's debug tag; any other type, including 20 from the
     * two-argument constructor, returns Unit.INSTANCE.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int caseId = this.type;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (caseId) {
            case 6:
                Executor executor = (Executor) firstArg;
                Function0 runnableAction = (Function0) secondArg;
                AtomicBoolean cancelled = new AtomicBoolean(false);
                CancellationFlagListener cancelListener = new CancellationFlagListener(cancelled, 0);
                // DirectExecutor runs the listener on the cancelling thread, so the flag is set as
                // soon as cancellation happens.
                completer.addCancellationListener(cancelListener, DirectExecutor.INSTANCE);
                executor.execute(new TaskWorker(cancelled, completer, runnableAction, 8));
                return "setForegroundAsync";
            default:
                Executor executor2 = (Executor) firstArg;
                Lambda lambdaBase = (Lambda) secondArg;
                AtomicBoolean cancelled2 = new AtomicBoolean(false);
                CancellationFlagListener cancelListener2 = new CancellationFlagListener(cancelled2, 1);
                completer.addCancellationListener(cancelListener2, DirectExecutor.INSTANCE);
                executor2.execute(new TaskWorker(cancelled2, completer, (Function0) lambdaBase));
                return Unit.INSTANCE;
        }
    }

    /**
     * Delivers each payload to the first listener and then to the second; if the first throws, the
     * second never receives it.
     */
    @Override
    public final void onPayload(Payload payload) {
        PayloadListener firstListener = (PayloadListener) this.first;
        PayloadListener secondListener = (PayloadListener) this.second;
        firstListener.onPayload(payload);
        secondListener.onPayload(payload);
    }

    /**
     * Scans purchases in list order and, for each one, every product id in order, taking the first
     * purchase whose purchaseState is not 4 and whose products contain a requested id; a missing
     * purchaseState reads as 1 and passes. The callback always runs, receiving the matched
     * purchase or null, including when the list is empty.
     */
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Function1 function1 = (Function1) this.first;
        String[] productIds = (String[]) this.second;
        Intrinsics.checkNotNullParameter(billingResult, "<unused var>");
        Intrinsics.checkNotNullParameter(list, "purchaseList");
        Purchase purchaseInfo = null;
        Purchase match = null;
        search:
        for (Object item : list) {
            Purchase purchase = (Purchase) item;
            for (String productId : productIds) {
                if (purchase.json.optInt("purchaseState", 1) != 4 && purchase.getProducts().contains(productId)) {
                    match = purchase;
                    // The labeled break leaves both loops at the first match, so later purchases
                    // are never examined.
                    break search;
                }
            }
        }
        if (match != null) {
            purchaseInfo = match;
        }
        function1.invoke(purchaseInfo);
    }

    /**
     * Registers a Room invalidation observer for the table names, ties the emitter's disposal to a
     * BoundAction holding the database and observer, and then emits RoomObservables.NOTHING once
     * right away.
     */
    public final void subscribe(io.reactivex.FlowableEmitter emitter) {
        String[] tableNames = (String[]) this.second;
        RoomDatabase databaseConnection = (RoomDatabase) this.first;
        TableObserver observer = new TableObserver(tableNames, emitter, 1);
        // Registration is skipped for an already-cancelled subscriber; the second check prevents
        // emitting after a cancellation that arrived during registration.
        if (!emitter.isCancelled()) {
            databaseConnection.getInvalidationTracker().addObserver(observer);
            BoundAction removeAction = new BoundAction(3, databaseConnection, observer);
            Disposable actionDisposable = Disposables.fromAction(removeAction);
            emitter.setDisposable(actionDisposable);
        }
        if (emitter.isCancelled()) {
            return;
        }
        emitter.onNext(RoomObservables.NOTHING);
    }

    /**
     * Bridges a Places task into the Single emitter. Type 3 runs findCurrentPlace with a
     * completion listener given the emitter and data source; every other type fetches a photo with
     * separate success and failure listeners bound to the emitter.
     */
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.type) {
            case 3:
                PlacesDataSource dataSource = (PlacesDataSource) firstArg;
                FindCurrentPlaceRequest findCurrentPlaceRequest = (FindCurrentPlaceRequest) secondArg;
                Intrinsics.checkNotNullParameter(dataSource, "this$0");
                dataSource.placesClient.findCurrentPlace(findCurrentPlaceRequest).addOnCompleteListener(new PlaceSearchCallback(1, emitter, dataSource));
                return;
            default:
                PlacesDataSource dataSource2 = (PlacesDataSource) firstArg;
                FetchPhotoRequest fetchPhotoRequest = (FetchPhotoRequest) secondArg;
                Intrinsics.checkNotNullParameter(dataSource2, "this$0");
                dataSource2.placesClient.fetchPhoto(fetchPhotoRequest).addOnSuccessListener(new PhotoSuccessListener(new EmitterCallback(emitter, 5), 0)).addOnFailureListener(new PhotoFailureListener(emitter, 0));
                return;
        }
    }

    /**
     * Removes the key from the index's pending-request map while holding a lock on the index
     * itself, then returns the task unchanged so the chain still sees its result or failure.
     */
    @Override
    public final Object then(Task task) {
        CalendarEventIndex calendarEventIndex = (CalendarEventIndex) this.first;
        String key = (String) this.second;
        synchronized (calendarEventIndex) {
            ((ArrayMap) calendarEventIndex.pendingRequests).remove(key);
        }
        return task;
    }

    /**
     * Type 2 runs the component's own factory inside a trace section named by first; endSection
     * sits in finally so sections stay balanced when the factory throws. Other types build a
     * LibraryVersionInfo from the name in first and the version the extractor reads from the
     * container's Context.
     */
    @Override
    public final Object create(ComponentContainer container) {
        int caseId = this.type;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (caseId) {
            case 2:
                String sectionName = (String) firstArg;
                ComponentDefinition component = (ComponentDefinition) secondArg;
                try {
                    Trace.beginSection(sectionName);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            default:
                String libraryName = (String) firstArg;
                String version = ((VersionExtractor) secondArg).extract((Context) container.get(Context.class));
                return new LibraryVersionInfo(libraryName, version);
        }
    }

    /**
     * Handles the edit and delete entries of popup menus, with type choosing the host screen held
     * in first and the user, place or thing held in second. Every branch returns true, so the
     * click counts as consumed even for items other than delete or edit.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int caseId = this.type;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (caseId) {
            case 1:
                {
                    CategoryUsersActivity activity = (CategoryUsersActivity) firstArg;
                    User user = (User) secondArg;
                    if (item.getItemId() == R.id.delete) {
                        CategoryUsersViewModel viewModel = activity.getViewModel();
                        int id = user.getId();
                        CategoryUsersCallback onSuccess = new CategoryUsersCallback(activity, 2);
                        CategoryUsersErrorCallback onError = new CategoryUsersErrorCallback(activity, 0);
                        // When offline, the error callback receives the no-internet message and
                        // nothing is sent. Otherwise removal runs with the category's id and name,
                        // and the observer joins the view model's disposables so it is disposed
                        // along with them.
                        if (!NetworkUtils.isNetworkAvailable(viewModel.getApplication())) {
                            String string = ((App) viewModel.getApplication()).getString(R.string.no_internet_connection);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            onError.invoke(string);
                        } else {
                            CompositeDisposable disposables = viewModel.disposables;
                            UserRepository userRepository = viewModel.userRepository;
                            // A null repository throws the Kotlin uninitialized-property
                            // exception; the throw null after it is never reached.
                            if (userRepository == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                                throw null;
                            }
                            io.reactivex.Single task = userRepository.removeUser(id, viewModel.getCategory().getId(), viewModel.getCategory().getName());
                            CallbackPair callbacks = new CallbackPair(5, onSuccess, onError);
                            Consumer errorConsumer = Functions.ERROR_CONSUMER;
                            CallbackObserver observer = new CallbackObserver(1, callbacks, errorConsumer);
                            task.subscribe(observer);
                            disposables.add(observer);
                        }
                    }
                    return true;
                }
            case 8:
                {
                    PlacesActivity activity = (PlacesActivity) firstArg;
                    Place place = (Place) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            // Edit starts the editor intent built for this place's id.
                            activity.startActivity(EditPlaceIntents.newIntent(activity, null, place.getId(), null, 10));
                        }
                    } else {
                        PlaceRepository placeRepository = activity.getViewModel().placeRepository;
                        if (placeRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                            throw null;
                        }
                        // Delete subscribes without callbacks, so no result comes back here and
                        // errors go to the RxJava global error handler.
                        placeRepository.delete(place).subscribe();
                    }
                    return true;
                }
            case 13:
                {
                    DialogOwner delegate = (DialogOwner) firstArg;
                    Place place = (Place) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            Context context = (FragmentActivity) delegate.context;
                            context.startActivity(EditPlaceIntents.newIntent(context, null, place.getId(), null, 10));
                        }
                    } else {
                        PlaceRepository placeRepository = delegate.getPlaceViewModel().placeRepository;
                        if (placeRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                            throw null;
                        }
                        placeRepository.delete(place).subscribe();
                    }
                    return true;
                }
            case 14:
                {
                    ContextHolder holder = (ContextHolder) firstArg;
                    Thing thing = (Thing) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            // The bottom dialog, if present, is hidden before the edit dialog
                            // opens on the holder's activity.
                            Dialog dialog = (ThingsBottomDialog) holder.dialog;
                            if (dialog != null) {
                                dialog.hide();
                            }
                            new ThingDialog((FragmentActivity) holder.activity)
                                    .show(thing, new ThingSavedCallback(holder, 2), new ThingDialogAction(holder, 1), new ThingDialogAction(holder, 2));
                        }
                    } else {
                        ThingRepository thingRepository = holder.thingsViewModel().thingRepository;
                        if (thingRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                            throw null;
                        }
                        thingRepository.delete(thing).subscribe();
                    }
                    return true;
                }
            case 15:
                {
                    ThingsActivity activity = (ThingsActivity) firstArg;
                    Thing thing = (Thing) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            new ThingDialog(activity).show(thing, new NoOpCallback(19), new NoOpCallback(13), new NoOpCallback(13));
                        }
                    } else {
                        ThingRepository thingRepository = activity.getViewModel().thingRepository;
                        if (thingRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                            throw null;
                        }
                        thingRepository.delete(thing).subscribe();
                    }
                    return true;
                }
            case 16:
                {
                    PlacesFragment fragment = (PlacesFragment) firstArg;
                    Place place = (Place) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            Context context = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            fragment.startActivity(EditPlaceIntents.newIntent(context, null, place.getId(), null, 10));
                        }
                    } else {
                        // The view model comes from the fragment's lazy holder, so it is created
                        // on first access.
                        PlaceRepository placeRepository = ((PlacesViewModel) fragment.viewModelLazy.getValue()).placeRepository;
                        if (placeRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                            throw null;
                        }
                        placeRepository.delete(place).subscribe();
                    }
                    return true;
                }
            default:
                {
                    ThingsFragment fragment = (ThingsFragment) firstArg;
                    Thing thing = (Thing) secondArg;
                    int itemId = item.getItemId();
                    if (itemId != R.id.delete) {
                        if (itemId == R.id.edit) {
                            fragment.editThing(thing);
                        }
                    } else {
                        ThingRepository thingRepository = ((ThingsViewModel) fragment.viewModelLazy.getValue()).thingRepository;
                        if (thingRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                            throw null;
                        }
                        thingRepository.delete(thing).subscribe();
                    }
                    return true;
                }
        }
    }

    /**
     * Stores the database as first and the table names as second, matching the casts in the
     * Flowable subscribe.
     */
    public MultiActionHandler(String[] tableNames, RoomDatabase databaseConnection, int type) {
        this.type = type;
        this.second = tableNames;
        this.first = databaseConnection;
    }

    /**
     * Fixes type 20, which attachCompleter handles in its default branch by running the action on
     * the executor.
     */
    public MultiActionHandler(Executor executor, Function0 actionCallback) {
        this.type = 20;
        this.first = executor;
        this.second = (Lambda) actionCallback;
    }

    /**
     * Fixes type 0 and stores the callback and the product ids that onQueryPurchasesResponse
     * reads.
     */
    public MultiActionHandler(Function1 function1, BillingManager purchaseMapper, String[] productIds) {
        this.type = 0;
        this.first = function1;
        this.second = productIds;
    }
}
