/*
 * ViewModel for the main task overview. On construction it subscribes to three live sources: the
 * category list, the task table filtered by the current user and every filter type except
 * PRIORITY_NONE, and a count of unseen change actions. Task and change queries run on the io
 * scheduler and deliver on the main thread to ErrorHandler and MultiModeHandler callbacks. Every
 * subscription joins one CompositeDisposable, which onCleared disposes. The remaining fields hold
 * main-screen UI state that survives recreation.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import androidx.lifecycle.ViewModel;

import io.reactivex.Flowable;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class TaskOverviewViewModel extends ViewModel {

    public final MutableLiveData todayTasks = new MutableLiveData();
    public final MutableLiveData overdueTasks = new MutableLiveData();
    public final MutableLiveData upcomingTasks = new MutableLiveData();
    public final MutableLiveData changeCount = new MutableLiveData();

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CategoryRepository2 categoryRepository;
    public final TaskRepository taskRepository;
    public final ChangeRepository changeRepository;
    public final SyncPreferences preferenceManager;
    public final UserRepository userRepository;
    public final FileSource syncManager;
    public final PermissionUtils localDataSource;

    public TaskOverviewViewModel() {
        // Every ObserverWrapper gets this as its error consumer; in RxJava it sends errors to
        // RxJavaPlugins.onError wrapped in OnErrorNotImplementedException.
        io.reactivex.functions.Consumer context = Functions.ON_ERROR_MISSING;
        AppComponent appComponent = App.appComponent;
        AppComponent component = UserSession.getComponent();
        preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        userRepository = (UserRepository) component.userRepositoryProvider.get();
        InjectedService injectedService = (InjectedService) component.injectedServiceProvider.get();
        categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        changeRepository = (ChangeRepository) component.changeRepositoryProvider.get();
        syncManager = (FileSource) component.fileSourceProvider.get();
        localDataSource = (PermissionUtils) component.permissionUtilsProvider.get();
        SyncPreferences appPreferences = preferenceManager;
        // All subscriptions are set up inside this branch; a null preferenceManager instead throws
        // the Kotlin uninitialized-property exception from the else branch.
        if (appPreferences != null) {
            todayTasks.setValue(appPreferences.getCurrentUser());
            CategoryRepository2 categoryRepository = this.categoryRepository;
            if (categoryRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                throw null;
            }
            Flowable categoryFlow = categoryRepository.loadCategories();
            ErrorHandler handler = new ErrorHandler(this, 11);
            ObserverWrapper todayObserverHandler = new ObserverWrapper(handler, context);
            categoryFlow.subscribe(todayObserverHandler);
            CompositeDisposable disposables = this.disposables;
            disposables.add(todayObserverHandler);
            FilterType[] filterTypes = FilterType.values();
            ArrayList filters = new ArrayList();
            // Keeps every FilterType value except PRIORITY_NONE, in declaration order, for
            // TaskFilterFunction to apply.
            for (FilterType item : filterTypes) {
                if (item != FilterType.PRIORITY_NONE) {
                    filters.add(item);
                }
            }
            TaskRepository taskRepository = this.taskRepository;
            if (taskRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                throw null;
            }
            AppComponent appComponent2 = App.appComponent;
            // The user id is read once here, so the filter keeps using this id even if the current
            // user changes later.
            int userId = UserSession.getApp().getCurrentUserId();
            Flowable flowable = taskRepository.taskDao.observeTasks();
            Scheduler scheduler = Schedulers.io();
            Flowable flowable2 = flowable.subscribeOn(scheduler);
            TaskFilterFunction filterHandler = new TaskFilterFunction(userId, filters, taskRepository);
            // Each emission of the task table is mapped through TaskFilterFunction on the io
            // thread, because map comes before observeOn; only the filtered result moves to the
            // main thread.
            Flowable upcomingFlow = flowable2.map(filterHandler).observeOn(AndroidSchedulers.mainThread());
            ErrorHandler overdueHandler = new ErrorHandler(this, 13);
            ObserverWrapper overdueObserverHandler = new ObserverWrapper(overdueHandler, context);
            upcomingFlow.subscribe(overdueObserverHandler);
            disposables.add(overdueObserverHandler);
            CompositeDisposable disposables1 = this.disposables;
            ChangeRepository changeRepository = this.changeRepository;
            if (changeRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("changeRepository");
                throw null;
            }
            int currentUserId = UserSession.getApp().getCurrentUserId();
            User user = UserSession.getApp().getCurrentUser();
            int upgradedFlag;
            // upgradedFlag is 1 only for a non-null user whose isUpgraded is true, so a missing
            // user counts as not upgraded.
            if (user == null || !user.isUpgraded()) {
                upgradedFlag = 0;
            } else {
                upgradedFlag = 1;
            }
            ChangeActionDao dao = changeRepository.dao;
            // Counts change actions that have no change_viewed row, are not deleted and were not
            // made by the current user. When the first two arguments are 1, every change type
            // counts; when they are 0, only types 12 and 13 count, so a user who is not upgraded
            // sees a count of just those two types.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT Count (*) FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId WHERE (? = 1 OR (? = 0 AND (change_action.changeType = 12 OR change_action.changeType = 13))) AND change_action.userId1 != ? AND change_action.deleted = 0 AND change_viewed.changeId IS NULL", 3);
            long upgradedArg = (long)upgradedFlag;
            // The same flag fills the first two placeholders; the third holds the current user id,
            // which is compared against userId1.
            statement.bindLong(1, upgradedArg);
            statement.bindLong(2, upgradedArg);
            statement.bindLong(3, (long)currentUserId);
            // The two table names tell the flowable which tables to watch, so the count is queried
            // again when either table changes, for example when a change is marked as viewed.
            Flowable flow = RoomObservables.createFlowable(dao.database, false, new String[]{"change_action", "change_viewed"}, new DatabaseQueryCallable(dao, statement, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            MultiModeHandler changeObserverHandler = new MultiModeHandler(this, 5);
            ObserverWrapper changeObserver = new ObserverWrapper(changeObserverHandler, context);
            flow.subscribe(changeObserver);
            disposables1.add(changeObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }
    public int selectedCount;
    /** Whether MainActivity's side menu was open, kept across recreation. */
    public boolean menuOpened;
    /** The main menu entry on screen and the id of its item (a category or filter), if any. */
    public ItemType selectedItemType = ItemType.TODAY;
    public String selectedItemId;
    /** Starts a sync of the account when the main screen opens. */
    public final SyncUtils syncUtils = (SyncUtils) UserSession.getComponent().syncUtilsProvider.get();
    /**
     * The date filter defaults to TODAY, like selectedItemType.
     */
    public ItemType dateFilter = ItemType.TODAY;
    public boolean isRefreshing;
    public String searchQuery;

    @Override
    public final void onCleared() {
        // Disposing ends all three subscriptions made in the constructor.
        this.disposables.dispose();
    }
}
