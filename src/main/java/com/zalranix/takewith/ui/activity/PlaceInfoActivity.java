/*
 * Shows one place over a background of the blackTransparent color. On first creation it reads a
 * placeId extra and starts a database query for that place through the view model. On every
 * creation it binds the activity and view model to a data-binding layout, installs the list
 * adapter and observes the view model's LiveData. The view model's loaded flag keeps the query
 * from being started a second time for the same view model. onDestroy tears down a map view hosted
 * in the binding's frame layout, and showContextMenu opens the place's popup menu.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.Flowable;
import androidx.room.RoomSQLiteQuery;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ActivityLambda;
import com.zalranix.takewith.ActivityObserver;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.ObserverWrapper;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.ItemMenuClickListener;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.MapController;
import com.zalranix.takewith.MapHost;
import com.zalranix.takewith.MapViewWrapper;
import com.zalranix.takewith.PlaceDao;
import com.zalranix.takewith.PlaceInfoAction;
import com.zalranix.takewith.ActionCallback3;
import com.zalranix.takewith.PlaceInfoBindingImpl;
import com.zalranix.takewith.PlaceInfoViewHolder;
import com.zalranix.takewith.PlaceInfoViewModel;
import com.zalranix.takewith.PlaceQueryCallable;
import com.zalranix.takewith.PlaceRepository;
import androidx.appcompat.widget.PopupMenu;
import com.zalranix.takewith.PopupMenuItemListener;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ResultFunction;
import com.zalranix.takewith.RoomObservables;
import com.zalranix.takewith.ThingAdapter;
import com.zalranix.takewith.MultiModeHandler;
import com.zalranix.takewith.ErrorHandler;
import androidx.lifecycle.ViewModelLazy;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class PlaceInfoActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public ThingAdapter thingAdapter;
    /**
     * LazyKt.lazy defers building the binding until the first getBinding call, so the layout is
     * not touched before onCreate runs.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new PlaceInfoAction(this, 0));
    /**
     * ViewModelLazy resolves the view model on its first getValue from the three producers passed
     * here and returns that same instance on later calls.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceInfoViewModel.class), new ActivityLambda(this, 1), new ActivityLambda(this, 0), new ActivityLambda(this, 2));

    public final PlaceInfoViewModel getViewModel() {
        return (PlaceInfoViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // loaded is set before the extras are checked, so the query is started at most once per
        // view model, even when the intent carries no placeId.
        if (!getViewModel().loaded) {
            PlaceInfoViewModel viewModel = getViewModel();
            BaseBundle extras = getIntent().getExtras();
            viewModel.loaded = true;
            if (extras != null) {
                String placeId = extras.getString("placeId");
                if (placeId != null) {
                    // Observe the place from the database and deliver it on the main thread.
                    CompositeDisposable compositeDisposable = viewModel.compositeDisposable;
                    PlaceRepository placeRepository = viewModel.placeRepository;
                    if (placeRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                        throw null;
                    }
                    PlaceDao placeDao = placeRepository.placeDao;
                    // The query takes one argument, bound below at index 1 because Room counts
                    // from one; LIMIT 1 yields at most one row, and rows whose placeDeleted is not
                    // 0 are excluded.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE placeId = ? AND placeDeleted = 0 LIMIT 1", 1);
                    query.bindString(1, placeId);
                    // subscribeOn puts the database work on the io scheduler, so the query never
                    // runs on the main thread.
                    Flowable placeFlowable = RoomObservables.createFlowable(placeDao.database, false, new String[]{"place"}, new PlaceQueryCallable(placeDao, query, 5)).subscribeOn(Schedulers.io());
                    ResultFunction function = ResultFunction.INSTANCE;
                    Flowable observed = placeFlowable.map(function).observeOn(AndroidSchedulers.mainThread());
                    ErrorHandler onNext = new ErrorHandler(viewModel, 19);
                    MultiModeHandler onError = new MultiModeHandler(viewModel, 11);
                    ObserverWrapper subscriber = new ObserverWrapper(onNext, onError);
                    observed.subscribe(subscriber);
                    // Adding the subscriber to the view model's composite disposable lets the view
                    // model dispose of it along with its other subscriptions.
                    compositeDisposable.add(subscriber);
                }
            }
        }
        // Bind the activity and the view model to the layout.
        PlaceInfoBindingImpl bindingImpl = (PlaceInfoBindingImpl) getBinding();
        bindingImpl.adapter = this;
        // Setting this variable's dirty bit under the binding's lock and then requesting a rebind
        // makes the binding re-evaluate the expressions that use the variable on its next pass.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(5);
        bindingImpl.requestRebind();
        PlaceInfoViewHolder binding = getBinding();
        PlaceInfoViewModel viewModel = getViewModel();
        PlaceInfoBindingImpl bindingImpl2 = (PlaceInfoBindingImpl) binding;
        bindingImpl2.viewModel = viewModel;
        synchronized (bindingImpl2) {
            bindingImpl2.dirtyFlags |= 1L;
        }
        bindingImpl2.notifyPropertyChanged(15);
        bindingImpl2.requestRebind();
        Window window = getWindow();
        int color = ContextCompat.getColor(this, R.color.blackTransparent);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A new adapter with no click or menu listeners is made on each creation and attached to
        // the list before the place observer is registered.
        this.thingAdapter = new ThingAdapter(false, (ItemClickListener) null, (ItemMenuClickListener) null);
        RecyclerView recyclerView = getBinding().recyclerView;
        ThingAdapter thingAdapter = this.thingAdapter;
        if (thingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
            throw null;
        }
        recyclerView.setAdapter(thingAdapter);
        // Both observers use this activity as lifecycle owner, so they are removed when it is
        // destroyed and registered again by a recreated instance.
        getViewModel().placeLive.observe(this, new ObserverWrapper(new ActionCallback3(this, 23), 8));
        getViewModel().navigationEvent.observe(this, new ActivityObserver(this, 2));
    }

    public final PlaceInfoViewHolder getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (PlaceInfoViewHolder) value;
    }

    @Override
    public final void onDestroy() {
        // The map view, if there is one, is the frame layout's first child; getChildAt returns
        // null for an empty layout, and then nothing is torn down before super.onDestroy.
        View viewAt = getBinding().frameLayout.getChildAt(0);
        if (viewAt != null) {
            MapController mapController = ((MapViewWrapper) viewAt).mapController;
            MapHost mapHost = (MapHost) mapController.mapHost;
            // With a host, the map is destroyed through that host; without one, only the
            // controller's lifecycle state is set.
            if (mapHost != null) {
                mapHost.onDestroy();
            } else {
                mapController.setLifecycleState(1);
            }
        }
        super.onDestroy();
    }

    public final void showContextMenu(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The popup is anchored to the given view and inflated from the menu resource on each
        // call; item clicks go to a listener created with this activity.
        PopupMenu menuBuilder = new PopupMenu(this, view);
        menuBuilder.inflate(R.menu.popup_menu_place_info);
        menuBuilder.setOnMenuItemClickListener(new PopupMenuItemListener(this, 24));
        menuBuilder.show();
    }
}
