package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.User;

import java.util.ArrayList;

/**
 * Exposes task lists and an unviewed-change count as live data, fed by database streams subscribed
 * in the constructor.
 */
public final class TaskOverviewViewModel extends ViewModelBase {

    public final ReminderLiveData todayTasks = new ReminderLiveData();
    public final ReminderLiveData overdueTasks = new ReminderLiveData();
    public final ReminderLiveData upcomingTasks = new ReminderLiveData();
    public final ReminderLiveData changeCount = new ReminderLiveData();

    public final DisposableBag disposables = new DisposableBag(0);
    public final CategoryRepository2 categoryRepository;
    public final TaskRepository taskRepository;
    public final ChangeRepository changeRepository;
    public final AppPreferences preferenceManager;
    public final SyncUtils userRepository;
    public final FileSource syncManager;
    public final PermissionUtils localDataSource;

    public TaskOverviewViewModel() {
        CoroutineContext2 context = CursorUtils.defaultErrorHandler;
        AppComponent appComponent = App.appComponent;
        AppComponent component = UserSession.getComponent();
        preferenceManager = (AppPreferences) component.preferenceManagerProvider.get();
        userRepository = (SyncUtils) component.userRepositoryProvider.get();
        InjectedService injectedService = (InjectedService) component.injectedServiceProvider.get();
        categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        changeRepository = (ChangeRepository) component.changeRepositoryProvider.get();
        syncManager = (FileSource) component.syncManagerProvider.get();
        localDataSource = (PermissionUtils) component.permissionUtilsProvider.get();
        AppPreferences appPreferences = preferenceManager;
        if (appPreferences != null) {
            // Seeds todayTasks with the stored initial value before any stream has emitted.
            todayTasks.setValue(appPreferences.getInitialValue());
            CategoryRepository2 categoryRepository = this.categoryRepository;
            if (categoryRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                throw null;
            }
            DataStream categoryFlow = categoryRepository.getCategories();
            HeartbeatStore handler = new HeartbeatStore(this, 11);
            DataStreamSubscriber todayObserverHandler = new DataStreamSubscriber(handler, context);
            categoryFlow.subscribe(todayObserverHandler);
            DisposableBag disposables = this.disposables;
            disposables.add(todayObserverHandler);
            // Every filter type except PRIORITY_NONE is handed to the task filter.
            FilterType[] filterTypes = FilterType.values();
            ArrayList filters = new ArrayList();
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
            int userId = UserSession.getApp().getUserId();
            CalendarUtils flowable = taskRepository.taskDao.observeAll();
            TaskScheduler scheduler = SchedulerDefaults.background;
            // Database reads run on the background scheduler; observeOn moves results to the main
            // thread for the UI.
            LiveData2 flowable2 = flowable.subscribeOn(scheduler);
            TaskFilterFunction filterHandler = new TaskFilterFunction(userId, filters, taskRepository);
            CalendarUtils upcomingFlow = new LiveData2(flowable2, filterHandler, 1).observeOn(UiSchedulers.mainThread());
            IndexedConsumer overdueHandler = new IndexedConsumer(this, 12);
            CallbackSubscriber overdueObserverHandler = new CallbackSubscriber(overdueHandler, context);
            upcomingFlow.subscribe(overdueObserverHandler);
            disposables.add(overdueObserverHandler);
            DisposableBag disposables1 = this.disposables;
            ChangeRepository changeRepository = this.changeRepository;
            if (changeRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("changeRepository");
                throw null;
            }
            int currentUserId = UserSession.getApp().getUserId();
            User user = UserSession.getApp().getCurrentUser();
            int upgradedFlag;
            // A missing user counts as not upgraded.
            if (user == null || !user.isUpgraded()) {
                upgradedFlag = 0;
            } else {
                upgradedFlag = 1;
            }
            ChangeDao dao = changeRepository.dao;
            // With flag 1 every change type is counted; with flag 0 only types 12 and 13 count.
            // Changes by the current user, deleted changes and viewed changes are excluded.
            SqlQuery statement = SqlQuery.acquire(3, "SELECT Count (*) FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId WHERE (? = 1 OR (? = 0 AND (change_action.changeType = 12 OR change_action.changeType = 13))) AND change_action.userId1 != ? AND change_action.deleted = 0 AND change_viewed.changeId IS NULL");
            // The flag is bound to both of the first two placeholders, so exactly one branch of
            // the OR can match.
            long upgradedArg = (long)upgradedFlag;
            statement.bindLong(1, upgradedArg);
            statement.bindLong(2, upgradedArg);
            // Binds the current user id to the third placeholder so the user's own changes are
            // excluded.
            statement.bindLong(3, (long)currentUserId);
            // The stream re-queries whenever change_action or change_viewed changes, so the count
            // updates as changes are viewed.
            DataStream flow = CoroutineRoom.createStream(dao.database, false, new String[]{"change_action", "change_viewed"}, new ChangeDaoCallable(dao, statement, 1)).subscribeOn(SchedulerDefaults.background).observeOn(UiSchedulers.mainThread());
            IndexedCallback changeObserverHandler = new IndexedCallback(this, 5);
            DataStreamSubscriber changeObserver = new DataStreamSubscriber(changeObserverHandler, context);
            flow.subscribe(changeObserver);
            disposables1.add(changeObserver);
        } else {
            // Because of this check, a missing preferenceManager stops construction before any
            // stream is subscribed.
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }
    public int selectedCount;
    public ItemType dateFilter = ItemType.TODAY;
    public boolean isRefreshing;
    public String searchQuery;

    @Override
    public final void onCleared() {
        // Cancels the category, task and change streams subscribed in the constructor.
        this.disposables.dispose();
    }
}
