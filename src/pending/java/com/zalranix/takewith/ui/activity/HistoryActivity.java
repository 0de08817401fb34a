package com.zalranix.takewith.ui.activity;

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
import com.zalranix.takewith.CallableCompletable;
import com.zalranix.takewith.ViewModelSource;
import com.zalranix.takewith.ObservableData;
import com.zalranix.takewith.ChangeQuery;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.SchedulerDefaults;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.HistoryItem;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.DefaultCallbacks;
import com.zalranix.takewith.HistoryAdapter;
import com.zalranix.takewith.OperatorCompletable;
import com.zalranix.takewith.SuccessCallbackAdapter;
import com.zalranix.takewith.Checks;
import com.zalranix.takewith.UnsupportedChangeTypeException;
import com.zalranix.takewith.HistoryViewModel;
import com.zalranix.takewith.ItemMenuClickListener;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ChangeRepository;
import com.zalranix.takewith.UserRepository;
import com.zalranix.takewith.ViewModelDelegate;
import com.zalranix.takewith.LiveDataObserverFactory;
import com.zalranix.takewith.model.events.OpenMenuItemEvent;
import com.zalranix.takewith.TaskScheduler;
import com.zalranix.takewith.HistoryActivityBinding;
import com.zalranix.takewith.HistoryActivityBindingImpl;
import com.zalranix.takewith.DisposableBag;
import com.zalranix.takewith.LazyValue;
import com.zalranix.takewith.ActionConsumer;
import com.zalranix.takewith.SingleRequest;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.ErrorHandler;
import com.zalranix.takewith.MenuHandler;
import com.zalranix.takewith.UiSchedulers;
import com.zalranix.takewith.ErrorCallback;
import com.zalranix.takewith.ItemType;
import com.zalranix.takewith.BaseCompletable;
import com.zalranix.takewith.TypeReferences;
import com.zalranix.takewith.BackgroundTaskCallable;
import com.zalranix.takewith.ItemActionCallback;

import org.greenrobot.eventbus.EventBus;

public final class HistoryActivity extends BaseActivity2 implements ItemClickListener, ItemMenuClickListener, MenuHandler {
    public static final int DEFAULT_INDEX;
    public HistoryAdapter historyAdapter;
    public final ViewModelDelegate viewModelDelegate;
    public final LazyValue bindingDelegate;

    static {
        DEFAULT_INDEX = 0;
    }

    public HistoryActivity() {
        ViewModelSource viewModelSource = new ViewModelSource(this, 0);
        ViewModelSource viewModelSource2 = new ViewModelSource(this, 1);
        ViewModelSource viewModelSource3 = new ViewModelSource(this, 2);

        viewModelDelegate = new ViewModelDelegate(TypeReferences.of(HistoryViewModel.class), viewModelSource2, viewModelSource, viewModelSource3);
        this.bindingDelegate = BaseCompletable.lazy(new ActivityCallback(this, 0));
    }

    public final HistoryActivityBinding getBinding() {
        Object value = this.bindingDelegate.getValue();
        Checks.checkNotNullExpressionValue(value, "getValue(...)");
        return (HistoryActivityBinding) value;
    }

    public final HistoryViewModel getViewModel() {
        return (HistoryViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding();
        HistoryActivityBinding binding = getBinding();
        HistoryViewModel viewModel = getViewModel();
        // bind the view model to the layout
        HistoryActivityBindingImpl bindingImpl = (HistoryActivityBindingImpl) binding;
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(15);
        bindingImpl.requestRebind();
        MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        Checks.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, getString(R.string.notifications), true);
        addMenuProvider(this, this);
        FrameLayout container = getBinding().container;
        Checks.checkNotNullExpressionValue(container, "container");
        EdgeToEdge.applyWindowInsets(container);
        this.historyAdapter = new HistoryAdapter(
            this,
            getViewModel().adapterData,
            this,
            this
        );
        RecyclerView recyclerView = getBinding().recyclerView;
        HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        recyclerView.setAdapter(historyAdapter);

        ObservableData items = getViewModel().items;
        ItemActionCallback action = new ItemActionCallback(this, 0);
        items.observe(this, new LiveDataObserverFactory(action, 5));
    }

    @Override
    public final void onItemClick(View view, int position) {
        HistoryAdapter historyAdapter = this.historyAdapter;
        if (historyAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("historyAdapter");
            throw null;
        }
        HistoryItem item = historyAdapter.getItem(position);
        if (item != null) {
            if (item.getViewed() == null) {
                HistoryViewModel viewModel = getViewModel();
                String id = item.getChangeAction().getId();
                Checks.checkNotNullParameter(id, "changeId");
                DisposableBag disposables = viewModel.disposables;
                ChangeRepository changeRepository = viewModel.changeRepository;
                if (changeRepository == null) {
                    Checks.throwUninitializedPropertyAccessException("changeRepository");
                    throw null;
                }
                BackgroundTaskCallable setViewedTask = new BackgroundTaskCallable(3, changeRepository, id);
                OperatorCompletable subscribed = new CallableCompletable(setViewedTask, 0).subscribeOn(SchedulerDefaults.io);
                TaskScheduler mainThread = UiSchedulers.mainThread();
                disposables.add(new OperatorCompletable(subscribed, mainThread, 0).subscribe());
                HistoryAdapter adapter = this.historyAdapter;
                if (adapter == null) {
                    Checks.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                HistoryItem historyItem = adapter.getItem(position);
                if (historyItem != null) {
                    historyItem.setViewed(new ChangeViewed(historyItem.getChangeAction().getId()));
                    adapter.notifyItemChanged(position);
                }
            }

            // change types are matched by their enum ordinal
            int ordinal = item.getChangeAction().getChangeType().ordinal();
            switch (ordinal) {
                case 1:
                case 2:
                case 3: {
                    String id = item.getChangeAction().getDataId1();
                    String categoryName = item.getChangeAction().getDataName1();
                    finish();
                    EventBus.getDefault().post(new OpenMenuItemEvent(ItemType.CATEGORIES, id, categoryName));
                    return;
                }
                case 19:
                case 26: {
                    String placeId = item.getChangeAction().getDataId2();
                    Checks.checkNotNullParameter(placeId, "placeId");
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
                    Checks.checkNotNullParameter(taskId, "taskId");
                    Intent taskInfoIntent = new Intent(this, TaskInfoActivity.class);
                    taskInfoIntent.putExtra("taskId", taskId);
                    startActivity(taskInfoIntent);
                    return;
                }
                case 28:
                case 29:
                    throw new UnsupportedChangeTypeException();
                default:
                    return;
            }
        }
    }

    @Override
    public final void onItemMenuClick(View view, int position) {
        ErrorCallback onError = DefaultCallbacks.errorConsumer;
        Checks.checkNotNullParameter(view, "view");
        int viewId = view.getId();
        if (viewId == R.id.acceptButton) {
            HistoryAdapter historyAdapter = this.historyAdapter;
            if (historyAdapter == null) {
                Checks.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
            HistoryItem item = historyAdapter.getItem(position);
            if (item != null) {
                HistoryViewModel viewModel = getViewModel();
                String id = item.getChangeAction().getId();
                String categoryId = item.getChangeAction().getDataId1();
                ItemActionCallback onSuccess = new ItemActionCallback(this, 1);

                Checks.checkNotNullParameter(id, "changeId");
                Checks.checkNotNullParameter(categoryId, "categoryId");
                DisposableBag disposables = viewModel.disposables;

                UserRepository userRepository = viewModel.userRepository;
                if (userRepository == null) {
                    Checks.throwUninitializedPropertyAccessException("userRepository");
                    throw null;
                }
                SingleRequest request = userRepository.accept(id, categoryId);
                SuccessCallbackAdapter successConsumer = new SuccessCallbackAdapter(onSuccess, 0);
                CallbackObserver observer = new CallbackObserver(1, successConsumer, onError);
                request.subscribe(observer);
                disposables.add(observer);
            }
        } else if (viewId == R.id.rejectButton) {
            HistoryAdapter historyAdapter = this.historyAdapter;
            if (historyAdapter == null) {
                Checks.throwUninitializedPropertyAccessException("historyAdapter");
                throw null;
            }
            HistoryItem item2 = historyAdapter.getItem(position);
            if (item2 != null) {
                HistoryViewModel viewModel2 = getViewModel();
                String id = item2.getChangeAction().getId();
                String categoryId = item2.getChangeAction().getDataId1();
                ItemActionCallback onSuccess2 = new ItemActionCallback(this, 2);

                Checks.checkNotNullParameter(id, "changeId");
                Checks.checkNotNullParameter(categoryId, "categoryId");
                DisposableBag disposables = viewModel2.disposables;

                UserRepository userRepository = viewModel2.userRepository;
                if (userRepository == null) {
                    Checks.throwUninitializedPropertyAccessException("userRepository");
                    throw null;
                }
                SingleRequest request = userRepository.reject(id, categoryId);
                ErrorHandler errorHandler = new ErrorHandler(onSuccess2, 5);
                CallbackObserver observer = new CallbackObserver(1, errorHandler, onError);
                request.subscribe(observer);
                disposables.add(observer);
            }
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Checks.checkNotNullParameter(menu, "menu");
        Checks.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_history, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.clear) {
            HistoryViewModel viewModel = getViewModel();
            ActivityCallback onSuccess = new ActivityCallback(this, 1);

            DisposableBag disposables = viewModel.disposables;

            ChangeRepository changeRepository = viewModel.changeRepository;
            if (changeRepository == null) {
                Checks.throwUninitializedPropertyAccessException("changeRepository");
                throw null;
            }
            ChangeQuery clearQuery = new ChangeQuery(changeRepository, 2);
            BaseCompletable completable = new CallableCompletable(clearQuery, 0).subscribeOn(SchedulerDefaults.io);
            TaskScheduler mainThread = UiSchedulers.mainThread();
            ActionConsumer onComplete = new ActionConsumer(onSuccess, 5);
            CallbackObserver observer = new CallbackObserver(onComplete);
            try {
                completable.subscribe(new ObserverWrapper(observer, mainThread));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                BaseCompletable.throwIfFatal(e);
                EdgeToEdge.onError(e);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                wrapped.initCause(e);
                throw wrapped;
            }
            disposables.add(observer);
        }
        return true;
    }
}
