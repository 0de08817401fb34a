/*
 * Screen for creating or editing one place and the things linked to it, backed by PlaceViewModel.
 * onCreate fills the view model from the intent extras once. With no placeId it fills the
 * in-memory place and subscribes to that place's things. Otherwise it queries the stored place on
 * an IO thread and hands it to PlaceLoadConsumer on the main thread. It then wires the binding,
 * toolbar, insets and a thing list, and observes placeData and thingsData. Menu and row callbacks
 * run deletions through the view model's repositories, and each subscription is kept in the view
 * model's CompositeDisposable.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.internal.functions.Functions;
import androidx.room.RoomSQLiteQuery;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ActivityEditPlaceBinding;
import com.zalranix.takewith.ActivityLambda;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.Callback;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.LocationHelper;
import com.zalranix.takewith.CursorUtils;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.DeleteConsumer;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.EditPlaceBindingBase;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.ItemAdapter;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.ItemMenuClickListener;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.Observer3;
import com.zalranix.takewith.PlaceDao;
import com.zalranix.takewith.PlaceLambda;
import com.zalranix.takewith.PlaceLoadConsumer;
import com.zalranix.takewith.PlaceQueryCallable;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.PlaceViewModel;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ResultAdapter;
import com.zalranix.takewith.NoOpCallback;
import com.zalranix.takewith.SyncController;
import com.zalranix.takewith.ThingDialog;
import com.zalranix.takewith.ThingRemover;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ThingsLoadConsumer;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.datasource.db.table.Thing;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.CallbackObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class EditPlaceActivity extends BaseActivity2 implements ItemClickListener, ItemMenuClickListener {
    public static int initFlag;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created on the first getValue through ActivityLambda, so the layout is not inflated in the
     * constructor, before the activity has a window.
     */
    public final Lazy binding;
    public ItemAdapter thingAdapter;
    /**
     * The ViewModelLazy is built from a store producer, a factory producer and a creation-extras
     * producer. The view model is therefore resolved on first access and shared by every recreated
     * instance of this activity.
     */
    public final ViewModelLazy viewModel;

    /**
     * Only lazy holders are built here. Neither one may be read before the activity is attached,
     * which in practice means onCreate or later.
     */
    public EditPlaceActivity() {
        ActivityViewModelProvider function0 = new ActivityViewModelProvider(this, 0);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceViewModel.class), new ActivityViewModelProvider(this, 1), function0, new ActivityViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new ActivityLambda(this, 2));
    }

    /**
     * Reading the value inflates the binding on the first call. Later calls return the same
     * instance.
     */
    public final EditPlaceBindingBase getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (EditPlaceBindingBase) value;
    }

    public final PlaceViewModel getViewModel() {
        return (PlaceViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlaceViewModel viewModel = getViewModel();
        Bundle extras = getIntent().getExtras();
        // The initialized flag makes the intent extras apply once per view model. After a
        // configuration change the retained state and running subscriptions are reused instead of
        // being loaded again.
        if (!viewModel.initialized) {
            viewModel.initialized = true;
            viewModel.taskId = extras != null ? extras.getString("taskId") : null;
            String string = extras != null ? extras.getString("placeId") : null;
            // A missing or empty placeId means a new place. For example, extras holding only name
            // "Gym" rename the in-memory place to "Gym", publish it, and start watching things
            // under its id.
            if (string == null || string.length() == 0) {
                String string2 = extras != null ? extras.getString("name") : null;
                if (string2 != null) {
                    viewModel.place.setName(string2);
                }
                // The value is published before the observers are attached further down. LiveData
                // delivers the latest value to them once they start, so nothing is lost.
                viewModel.placeData.setValue(viewModel.place);
                String id = viewModel.place.getId();
                CompositeDisposable compositeDisposable = viewModel.disposables;
                ThingRepository thingRepository = viewModel.thingRepository;
                if (thingRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                    throw null;
                }
                Flowable findThing = thingRepository.getThingsForPlace(id);
                ThingsLoadConsumer thingsLoadConsumer = new ThingsLoadConsumer(viewModel, 27);
                // No error handler is given. Functions.ON_ERROR_MISSING passes any stream error to
                // RxJavaPlugins' global handler.
                Consumer coroutineContext2 = Functions.ON_ERROR_MISSING;
                ObserverWrapper thingObserver = new ObserverWrapper(thingsLoadConsumer, coroutineContext2);
                findThing.subscribe(thingObserver);
                compositeDisposable.add(thingObserver);
                // For a new place, loaded is set at once. Later in onCreate it decides whether the
                // title field takes focus.
                viewModel.loaded = true;
            } else {
                CompositeDisposable compositeDisposable2 = viewModel.disposables;
                PlaceRepository placeRepository = viewModel.placeRepository;
                if (placeRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                    throw null;
                }
                PlaceDao placeDao = placeRepository.placeDao;
                // There is one bind argument. Soft-deleted rows are excluded, and LIMIT 1 means at
                // most one place comes back.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE placeId = ? AND placeDeleted = 0 LIMIT 1", 1);
                acquire.bindString(1, string);
                PlaceQueryCallable placeQueryCallable = new PlaceQueryCallable(placeDao, acquire, 4);
                // Maybe.fromCallable completes empty when the callable returns null, so an unknown
                // or deleted placeId never reaches PlaceLoadConsumer.
                Maybe subscribeOn = Maybe.fromCallable(placeQueryCallable).subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                PlaceLoadConsumer placeLoadConsumer = new PlaceLoadConsumer(viewModel, 27);
                Consumer coroutineContext22 = Functions.ON_ERROR_MISSING;
                CallbackObserver flowCollector = new CallbackObserver(1, placeLoadConsumer, coroutineContext22);
                // This follows RxJava's subscribe contract. A NullPointerException is rethrown as
                // is, and any other non-fatal throwable is wrapped in one with the original as its
                // cause.
                try {
                    subscribeOn.observeOn(mainThread).subscribe(flowCollector);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                // Once registered, clearing the view model's disposables also cancels a query that
                // is still running.
                compositeDisposable2.add(flowCollector);
            }
        }
        // The activity is set as a binding variable, its dirty bit is marked and the change is
        // announced. executePendingBindings then applies it at once instead of on the next frame.
        ActivityEditPlaceBinding activityEditPlaceBinding = (ActivityEditPlaceBinding) getBinding();
        activityEditPlaceBinding.activity = this;
        synchronized (activityEditPlaceBinding) {
            activityEditPlaceBinding.dirtyFlags |= 2;
        }
        activityEditPlaceBinding.notifyPropertyChanged(5);
        activityEditPlaceBinding.executePendingBindings();
        getBinding();
        getViewModel();
        MaterialToolbar materialToolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        setupToolbar(materialToolbar, true, true, null, false);
        AppBarLayout appBarLayout = getBinding().appBarLayout;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        EdgeToEdge.applyAppBarInsets(appBarLayout);
        NestedScrollView nestedScrollView = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "container");
        EdgeToEdge.applyScrollInsets(nestedScrollView);
        FloatingActionButton floatingActionButton = getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "fab");
        // The 16 dp margin is converted to pixels for the current display density first.
        EdgeToEdge.applyFabMargin(floatingActionButton, DateUtils.dpToPx(16));
        // This activity is both the click listener and the menu listener, so row taps arrive in
        // onItemClick and onItemMenuClick.
        this.thingAdapter = new ItemAdapter(true, this, this);
        RecyclerView recyclerView = getBinding().thingRecycler;
        ItemAdapter itemAdapter = this.thingAdapter;
        if (itemAdapter != null) {
            recyclerView.setAdapter(itemAdapter);
            // Only a place created in this session gets keyboard focus on its title. Otherwise
            // focus is cleared so no keyboard opens over the loaded data.
            if (getViewModel().loaded) {
                AppCompatEditText appCompatEditText = getBinding().titleEditText;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "titleEditText");
                EdgeToEdge.requestEditTextFocus(appCompatEditText);
            } else {
                getBinding().titleEditText.clearFocus();
            }
            // With this activity as lifecycle owner, the observers fire only while it is started
            // and are removed when it is destroyed.
            LiveData liveData = getViewModel().placeData;
            PlaceLambda placeLambda = new PlaceLambda(this, 0);
            liveData.observe(this, new Observer3(placeLambda, 1));
            LiveData liveData2 = getViewModel().thingsData;
            PlaceLambda placeLambda2 = new PlaceLambda(this, 1);
            liveData2.observe(this, new Observer3(placeLambda2, 1));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
        throw null;
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlaceViewModel viewModel = getViewModel();
        if (viewModel.locationManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationManager");
            throw null;
        }
        // Result of the location request started by the location manager
        if (requestCode == 28690) {
            LocationHelper contextHolder2 = viewModel.locationManager;
            if (contextHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationManager");
                throw null;
            }
            if (requestCode == 28690) {
                SyncController syncController = contextHolder2.syncController;
                // With no sync controller the result has no effect.
                if (syncController != null) {
                    // Other result codes are ignored.
                    switch (resultCode) {
                        case RESULT_OK:
                            syncController.start();
                            return;
                        case RESULT_CANCELED:
                            syncController.stop();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_create_place, menu);
        return true;
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.delete) {
                PlaceViewModel viewModel = getViewModel();
                ActivityLambda activityLambda = new ActivityLambda(this, 1);
                CompositeDisposable compositeDisposable = viewModel.disposables;
                PlaceRepository placeRepository = viewModel.placeRepository;
                if (placeRepository != null) {
                    // The delete Completable is subscribed on the calling thread, unless the
                    // repository sets its own scheduler. On completion DeleteConsumer runs the
                    // ActivityLambda.
                    Completable deletion = placeRepository.delete(viewModel.place);
                    DeleteConsumer deleteConsumer = new DeleteConsumer(activityLambda, 3);
                    CallbackObserver disposable = new CallbackObserver(deleteConsumer);
                    deletion.subscribe(disposable);
                    compositeDisposable.add(disposable);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                    throw null;
                }
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // com.zalranix.takewith.ItemClickListener
    public final void onItemClick(View view, int position) {
        if (view.getId() == R.id.thingItemLayout) {
            ItemAdapter itemAdapter = this.thingAdapter;
            if (itemAdapter != null) {
                Thing thing = (Thing) CollectionUtils.getOrNull(position, itemAdapter.items);
                if (thing != null) {
                    new ThingDialog(this).show(thing, new Callback(5), new NoOpCallback(5), new NoOpCallback(5));
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
            throw null;
        }
    }

    @Override // com.zalranix.takewith.ItemMenuClickListener
    public final void onItemMenuClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (view.getId() == R.id.deleteThingButton) {
            ItemAdapter itemAdapter = this.thingAdapter;
            if (itemAdapter != null) {
                Thing thing = (Thing) CollectionUtils.getOrNull(position, itemAdapter.items);
                if (thing != null) {
                    PlaceViewModel viewModel = getViewModel();
                    String id = thing.getId();
                    Intrinsics.checkNotNullParameter(id, "thingId");
                    CompositeDisposable compositeDisposable = viewModel.disposables;
                    ThingRepository thingRepository = viewModel.thingRepository;
                    if (thingRepository != null) {
                        String id2 = viewModel.place.getId();
                        Intrinsics.checkNotNullParameter(id2, "placeId");
                        ThingRemover thingRemover = new ThingRemover(thingRepository, id2, id, 0);
                        // The removal runs on the IO scheduler and completes on the main thread.
                        // The plain subscribe() sends any error to RxJavaPlugins. The disposable
                        // is kept so that clearing the view model cancels unfinished work.
                        Completable subscribeOn = new ResultAdapter(thingRemover, 0).subscribeOn(Schedulers.io());
                        Scheduler mainThread = AndroidSchedulers.mainThread();
                        compositeDisposable.add(subscribeOn.observeOn(mainThread).subscribe());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
            throw null;
        }
    }
}
