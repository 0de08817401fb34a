/*
 * Shows a list of change-history entries and turns taps on them into navigation or server
 * requests. onCreate connects a data-binding layout to HistoryViewModel, sets up the toolbar and
 * menu, builds a HistoryAdapter over the view model's adapterData, and observes the view model's
 * items LiveData. A row tap marks an unviewed entry as viewed, both through ChangeRepository on
 * the io scheduler and directly in the adapter, and then routes by change type. The accept and
 * reject buttons call UserRepository, and the clear menu item runs a repository task. Every
 * subscription goes into the view model's CompositeDisposable, and historyAdapter must be set in
 * onCreate before any callback reads it.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import com.zalranix.takewith.AndroidSchedulers;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LiveData;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ActivityCallback;
import com.zalranix.takewith.ResultAdapter;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.ChangeRepositoryAction;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.HistoryItem;
import com.zalranix.takewith.HistoryAdapter;
import com.zalranix.takewith.SuccessCallbackAdapter;
import com.zalranix.takewith.UnsupportedChangeTypeException;
import com.zalranix.takewith.HistoryViewModel;
import com.zalranix.takewith.ItemMenuClickListener;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ChangeRepository;
import com.zalranix.takewith.UserRepository;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.model.events.OpenMenuItemEvent;
import com.zalranix.takewith.HistoryActivityBinding;
import com.zalranix.takewith.HistoryActivityBindingImpl;
import com.zalranix.takewith.CallbackAction;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.ErrorHandler;
import androidx.core.view.MenuProvider;
import com.zalranix.takewith.ErrorCallback;
import com.zalranix.takewith.ItemType;
import com.zalranix.takewith.BackgroundTaskCallable;
import com.zalranix.takewith.ItemActionCallback;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.zalranix.takewith.Intrinsics;

/**
 * The activity is its own item-click listener, item-menu-click listener and menu provider, so the
 * adapter and the toolbar call back into the methods below.
 */
public final class HistoryActivity extends BaseActivity2 implements ItemClickListener, ItemMenuClickListener, MenuProvider {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Stays null until onCreate assigns it. Every reader checks it and calls
     * Intrinsics.throwUninitialized if a callback arrives earlier.
     */
    public HistoryAdapter historyAdapter;
    public final ViewModelLazy viewModelDelegate;
    public final Lazy bindingDelegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public HistoryActivity() {
        ActivityViewModelProvider viewModelSource = new ActivityViewModelProvider(this, 0);
        ActivityViewModelProvider viewModelSource2 = new ActivityViewModelProvider(this, 1);
        ActivityViewModelProvider viewModelSource3 = new ActivityViewModelProvider(this, 2);

        // androidx ViewModelLazy takes the class, then the store, factory and extras producers. So
        // provider 1 supplies the store, provider 0 the factory and provider 2 the extras, and
        // nothing is created until getViewModel first reads it.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
        // The binding is built on the first getBinding call, and that same instance is returned on
        // every later call.
        this.bindingDelegate = LazyKt.lazy(new ActivityCallback(this, 0));
    }

    /**
     * Checks the lazily built value for null, so callers use the result without a check of their
     * own.
     */
    public final HistoryActivityBinding getBinding() {
        Object value = this.bindingDelegate.getValue();
        Intrinsics.checkValueNotNull(value, "getValue(...)");
        return (HistoryActivityBinding) value;
    }

    /**
     * The first call creates the view model through the delegate, and later calls return the same
     * instance.
     */
    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the lazy binding to be created. The returned value is not used here.
        getBinding();
        HistoryActivityBinding binding = getBinding();
        HistoryViewModel viewModel = getViewModel();
        // bind the view model to the layout
        HistoryActivityBindingImpl bindingImpl = (HistoryActivityBindingImpl) binding;
        // Setting mViewModel alone does not refresh the views. The dirty flag is set under the
        // binding's own lock, then the property change is announced and a rebind is requested, so
        // the layout picks up the new view model.
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(15);
        bindingImpl.requestRebind();
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        Intrinsics.checkValueNotNull(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, getString(R.string.notifications), true);
        // The activity is passed as both provider and lifecycle owner, which ties the menu to this
        // activity's lifecycle. The framework then calls onCreateMenu and onMenuItemSelected
        // below.
        addMenuProvider(this, this);
        FrameLayout container = getBinding().container;
        Intrinsics.checkValueNotNull(container, "container");
        EdgeToEdge.applyWindowInsets(container);
        // Built over the view model's adapterData. The activity fills the other three arguments,
        // so row callbacks land in onItemClick and onItemMenuClick.
        this.historyAdapter = new HistoryAdapter(
            this,
            getViewModel().adapterData,
            this,
            this
        );
        RecyclerView recyclerView = getBinding().recyclerView;
        HistoryAdapter historyAdapter = this.historyAdapter;
        // Cannot be null right after the assignment above; the check matches the guard every other
        // reader uses.
        if (historyAdapter == null) {
            Intrinsics.throwUninitialized("historyAdapter");
            throw null;
        }
        recyclerView.setAdapter(historyAdapter);

        LiveData items = getViewModel().items;
        ItemActionCallback action = new ItemActionCallback(this, 0);
        // The observation is bound to this activity's lifecycle, so ItemActionCallback variant 0
        // runs only while the activity is started, and the observer is removed on destroy.
        items.observe(this, new ObserverWrapper(action, 5));
    }

    /**
     * Handles a row tap in two steps. It first marks the entry as viewed if it has no viewed
     * record yet, then navigates according to the change type. A position with no item does
     * nothing.
     */
    @Override
    public final void onItemClick(View view, int position) {
        HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter == null) {
            Intrinsics.throwUninitialized("historyAdapter");
            throw null;
        }
        HistoryItem item = historyAdapter.getItem(position);
        if (item != null) {
            // A null viewed record means the entry is still unread. Entries that are already
            // viewed go straight to navigation.
            if (item.getViewed() == null) {
                HistoryViewModel viewModel = getViewModel();
                String id = item.getChangeAction().getId();
                Intrinsics.checkParameterNotNull(id, "changeId");
                CompositeDisposable disposables = viewModel.disposables;
                ChangeRepository changeRepository = viewModel.changeRepository;
                if (changeRepository == null) {
                    Intrinsics.throwUninitialized("changeRepository");
                    throw null;
                }
                // The repository write runs on the io scheduler and delivers on the main thread.
                // It is subscribed with no callbacks and held in the view model's disposables.
                ChangeRepositoryAction setViewedTask = new ChangeRepositoryAction(changeRepository, id, 3);
                Completable subscribed = new ResultAdapter(setViewedTask, 0).subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                disposables.add(subscribed.observeOn(mainThread).subscribe());
                HistoryAdapter adapter = this.historyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitialized("historyAdapter");
                    throw null;
                }
                // The row is updated locally without waiting for the write to finish. A
                // ChangeViewed keyed by the change id is attached, and only that position is
                // redrawn.
                HistoryItem historyItem = adapter.getItem(position);
                if (historyItem != null) {
                    historyItem.setViewed(new ChangeViewed(historyItem.getChangeAction().getId()));
                    adapter.notifyItemChanged(position);
                }
            }

            // change types are matched by their enum ordinal
            int ordinal = item.getChangeAction().getChangeType().ordinal();
            // Ordinals 1 to 3 close this screen and post an OpenMenuItemEvent for CATEGORIES.
            // Ordinals 19 and 26 open PlaceInfoActivity with dataId2. The ten task ordinals open
            // TaskInfoActivity with dataId1. Ordinals 28 and 29 throw, and any other ordinal, such
            // as 0, does nothing.
            switch (ordinal) {
                case 1:
                case 2:
                case 3: {
                    String id = item.getChangeAction().getDataId1();
                    String categoryName = item.getChangeAction().getDataName1();
                    // The screen is finished before the event is posted. The event carries dataId1
                    // and dataName1 as the category id and name.
                    finish();
                    EventBus.getDefault().post(new OpenMenuItemEvent(ItemType.CATEGORIES, id, categoryName));
                    return;
                }
                case 19:
                case 26: {
                    String placeId = item.getChangeAction().getDataId2();
                    Intrinsics.checkParameterNotNull(placeId, "placeId");
                    Intent placeInfoIntent = new Intent(this, PlaceInfoActivity.class);
                    placeInfoIntent.putExtra("placeId", placeId);
                    startActivity(placeInfoIntent);
                    return;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 12:
                case 13:
                case 14:
                case 15:
                case 20:
                case 24: {
                    String taskId = item.getChangeAction().getDataId1();
                    Intrinsics.checkParameterNotNull(taskId, "taskId");
                    Intent taskInfoIntent = new Intent(this, TaskInfoActivity.class);
                    taskInfoIntent.putExtra("taskId", taskId);
                    startActivity(taskInfoIntent);
                    return;
                }
                case 28:
                case 29:
                    // This throw happens after any viewed update above has already been sent and
                    // applied to the row, so an unread entry of these types is still marked as
                    // viewed.
                    throw new UnsupportedChangeTypeException();
                default:
                    return;
            }
        }
    }

    /**
     * Branches on which row button was clicked. acceptButton sends userRepository.accept and
     * rejectButton sends userRepository.reject, both with the change id and with dataId1 as the
     * category id. Other view ids and missing items do nothing.
     */
    @Override
    public final void onItemMenuClick(View view, int position) {
        // Both requests share this consumer, so a failure in either is logged with its message and
        // not shown in the UI.
        io.reactivex.functions.Consumer<Throwable> onError = e -> Logger.logError(e, "Exception: " + e.getMessage());
        Intrinsics.checkParameterNotNull(view, "view");
        int viewId = view.getId();
        if (viewId == R.id.acceptButton) {
            HistoryAdapter historyAdapter = this.historyAdapter;
            if (historyAdapter == null) {
                Intrinsics.throwUninitialized("historyAdapter");
                throw null;
            }
            HistoryItem item = historyAdapter.getItem(position);
            if (item != null) {
                HistoryViewModel viewModel = getViewModel();
                String id = item.getChangeAction().getId();
                String categoryId = item.getChangeAction().getDataId1();
                ItemActionCallback onSuccess = new ItemActionCallback(this, 1);

                Intrinsics.checkParameterNotNull(id, "changeId");
                Intrinsics.checkParameterNotNull(categoryId, "categoryId");
                CompositeDisposable disposables = viewModel.disposables;

                UserRepository userRepository = viewModel.userRepository;
                if (userRepository == null) {
                    Intrinsics.throwUninitialized("userRepository");
                    throw null;
                }
                // Subscribed with no subscribeOn or observeOn, so threading follows whatever
                // Single accept returns. The observer is added to disposables after subscribing.
                Single request = userRepository.accept(id, categoryId);
                SuccessCallbackAdapter successConsumer = new SuccessCallbackAdapter(onSuccess, 0);
                CallbackObserver observer = new CallbackObserver(1, successConsumer, onError);
                request.subscribe(observer);
                disposables.add(observer);
            }
        } else if (viewId == R.id.rejectButton) {
            HistoryAdapter historyAdapter = this.historyAdapter;
            if (historyAdapter == null) {
                Intrinsics.throwUninitialized("historyAdapter");
                throw null;
            }
            HistoryItem item2 = historyAdapter.getItem(position);
            if (item2 != null) {
                HistoryViewModel viewModel2 = getViewModel();
                String id = item2.getChangeAction().getId();
                String categoryId = item2.getChangeAction().getDataId1();
                ItemActionCallback onSuccess2 = new ItemActionCallback(this, 2);

                Intrinsics.checkParameterNotNull(id, "changeId");
                Intrinsics.checkParameterNotNull(categoryId, "categoryId");
                CompositeDisposable disposables = viewModel2.disposables;

                UserRepository userRepository = viewModel2.userRepository;
                if (userRepository == null) {
                    Intrinsics.throwUninitialized("userRepository");
                    throw null;
                }
                Single request = userRepository.reject(id, categoryId);
                // On the reject path the callback is wrapped in ErrorHandler variant 5, where the
                // accept path uses SuccessCallbackAdapter.
                ErrorHandler errorHandler = new ErrorHandler(onSuccess2, 5);
                CallbackObserver observer = new CallbackObserver(1, errorHandler, onError);
                request.subscribe(observer);
                disposables.add(observer);
            }
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterNotNull(menu, "menu");
        Intrinsics.checkParameterNotNull(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_history, menu);
    }

    /**
     * Always returns true, so every item, unknown ids included, is reported as handled. Home
     * finishes the screen. Clear runs BackgroundTaskCallable variant 2 on the io scheduler and
     * wires ActivityCallback variant 1 in through CallbackAction and CallbackObserver on the main
     * thread.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterNotNull(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.clear) {
            HistoryViewModel viewModel = getViewModel();
            ActivityCallback onSuccess = new ActivityCallback(this, 1);

            CompositeDisposable disposables = viewModel.disposables;

            ChangeRepository changeRepository = viewModel.changeRepository;
            if (changeRepository == null) {
                Intrinsics.throwUninitialized("changeRepository");
                throw null;
            }
            BackgroundTaskCallable clearQuery = new BackgroundTaskCallable(changeRepository, 2);
            Completable completable = new ResultAdapter(clearQuery, 0).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            CallbackAction onComplete = new CallbackAction(onSuccess, 5);
            CallbackObserver observer = new CallbackObserver(onComplete);
            // Follows RxJava's subscribe contract. A NullPointerException passes through
            // unchanged, and fatal errors are rethrown by throwIfFatal. Any other throwable is
            // reported to RxJavaPlugins and then rethrown as a NullPointerException whose cause is
            // the original.
            try {
                completable.observeOn(mainThread).subscribe(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                wrapped.initCause(e);
                throw wrapped;
            }
            // Added only after subscribe returns, so if subscribing throws above, the observer is
            // never put into disposables.
            disposables.add(observer);
        }
        return true;
    }
}
