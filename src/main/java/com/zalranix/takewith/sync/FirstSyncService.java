/*
 * Runs a one-time full download of the user's data as a foreground service. It posts a progress
 * notification and gives up with a failure event when there is no network. Otherwise it sends one
 * first-sync request whose response passes through a fixed chain of mapping steps on the io
 * scheduler. applyResponse stores the entity list for one SyncDataType, marking each entity synced
 * first. reportProgress turns a type's ordinal into a percentage shown both in the notification
 * and in an EventBus event. The steps array is shared state that reportProgress reads to scale
 * that percentage.
 */
package com.zalranix.takewith.sync;

import io.reactivex.Single;
import com.zalranix.takewith.CallbackObserver;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalranix.takewith.ApiService;
import com.zalranix.takewith.AlarmScheduler;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.CategoryEditor;
import com.zalranix.takewith.ErrorHandler;
import com.zalranix.takewith.GeofenceScheduler;
import com.zalranix.takewith.NetworkUtils;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.PlannerScheduler;
import com.zalranix.takewith.ProgressTracker;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ResponseMapper;
import com.zalranix.takewith.StepFunction;
import com.zalranix.takewith.SyncDao;
import com.zalranix.takewith.SyncDataType;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.TimeProvider;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.ChangeViewed;
import com.zalranix.takewith.datasource.db.table.DoneState;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.PlaceThing;
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder;
import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.TaskPlace;
import com.zalranix.takewith.datasource.db.table.TaskThing;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.FirstSyncRequest;
import com.zalranix.takewith.model.SyncResponse;
import com.zalranix.takewith.model.events.FirstSyncFinishedEvent;
import com.zalranix.takewith.model.events.FirstSyncProgressEvent;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class FirstSyncService extends Service {
    public static final int DEFAULT_STEP = 0;

    /**
     * Read in onCreate through its preferences field and lastUpdateTimePref key to get the time
     * sent with the request.
     */
    public final SyncPreferences preferences;
    public final NotificationUtils notificationUtils;
    public final SyncDao syncDao;
    public final ApiService requestApi;
    public final AlarmScheduler userStore;
    public final GeofenceScheduler sessionStore;
    public final PlannerScheduler placeStore;
    public final TimeProvider appStateCache;

    /**
     * Holds every SyncDataType entry in ordinal order. reportProgress divides by its length minus
     * one, so the entry with the highest ordinal maps to exactly 100 percent.
     */
    public final SyncDataType[] steps = SyncDataType.ENTRIES.toArray(new SyncDataType[0]);

    /**
     * Holds the sync chain's observer so the subscription can be disposed through this container.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Every collaborator is resolved from the component that UserSession.getAppComponent()
     * returns, so that component must be ready before the system constructs this service.
     */
    public FirstSyncService() {
        AppComponent appComponent = App.appComponent;
        appComponent = UserSession.getAppComponent();
        preferences = (SyncPreferences) appComponent.preferencesProvider.get();
        this.notificationUtils = (NotificationUtils) appComponent.notificationUtilsProvider.get();
        this.syncDao = (SyncDao) appComponent.syncDaoProvider.get();
        requestApi = (ApiService) appComponent.requestApiProvider.get();

        AppDatabase database = (AppDatabase) appComponent.databaseProvider.get();
        TaskRepository taskRepository = (TaskRepository) appComponent.taskRepositoryProvider.get();
        PlaceRepository placeRepository = (PlaceRepository) appComponent.placeRepositoryProvider.get();
        userStore = (AlarmScheduler) appComponent.alarmSchedulerProvider.get();
        sessionStore = (GeofenceScheduler) appComponent.geofenceSchedulerProvider.get();
        placeStore = (PlannerScheduler) appComponent.plannerSchedulerProvider.get();
        appStateCache = (TimeProvider) appComponent.timeProviderProvider.get();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The intent is
     * ignored and all work starts in onCreate, so a restart with a null intent goes through the
     * same path.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create progress notification
        final Notification notification = notificationUtils.createProgressNotification(1);
        // Going foreground before the network check means even the offline exit below runs with
        // the notification up. reportProgress later reuses this channel id to replace the
        // notification.
        startForeground(NotificationChannelType.FIRST_SYNC.id, notification);

        // With no network the sync ends at once. Listeners get a failed FirstSyncFinishedEvent
        // carrying the no-connection message, and stopSelf ends the service without sending any
        // request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            EventBus.getDefault().post(new FirstSyncFinishedEvent(false, getString(R.string.no_internet_connection)));
            stopSelf();
            return;
        }

        // This is the stored last update time, or 0 when none is stored. The same value goes into
        // the request and into every mapping step below.
        final long nextDateTime = preferences.preferences.getLong(preferences.lastUpdateTimePref, 0L);
        // One tracker instance is given to both the first mapper and the success handler, so both
        // work on the same object.
        final ProgressTracker progressTracker = new ProgressTracker();
        final FirstSyncRequest request = new FirstSyncRequest(nextDateTime, SyncDataType.USERS);
        // This only builds the request Single. Nothing is sent until the chain is subscribed
        // below.
        final Single<SyncResponse> response = getRequestApi().requestFirstSync(request);
        // Each map step runs after the previous one, in the order written, and receives its
        // output. An exception in any step skips the remaining steps and goes straight to the
        // error handler.
        Single chain = response.map(new ResponseMapper(progressTracker, this, nextDateTime));
        // The steps run with the arguments 11 through 18 first and then 0 through 10. Moving any
        // of these lines changes the order in which the steps run.
        chain = chain.map(new StepFunction(this, nextDateTime, 11));
        chain = chain.map(new StepFunction(this, nextDateTime, 12));
        chain = chain.map(new StepFunction(this, nextDateTime, 13));
        chain = chain.map(new StepFunction(this, nextDateTime, 14));
        chain = chain.map(new StepFunction(this, nextDateTime, 15));
        chain = chain.map(new StepFunction(this, nextDateTime, 16));
        chain = chain.map(new StepFunction(this, nextDateTime, 17));
        chain = chain.map(new StepFunction(this, nextDateTime, 18));
        chain = chain.map(new StepFunction(this, nextDateTime, 0));
        chain = chain.map(new StepFunction(this, nextDateTime, 1));
        chain = chain.map(new StepFunction(this, nextDateTime, 2));
        chain = chain.map(new StepFunction(this, nextDateTime, 3));
        chain = chain.map(new StepFunction(this, nextDateTime, 4));
        chain = chain.map(new StepFunction(this, nextDateTime, 5));
        chain = chain.map(new StepFunction(this, nextDateTime, 6));
        chain = chain.map(new StepFunction(this, nextDateTime, 7));
        chain = chain.map(new StepFunction(this, nextDateTime, 8));
        chain = chain.map(new StepFunction(this, nextDateTime, 9));
        chain = chain.map(new StepFunction(this, nextDateTime, 10));
        // subscribeOn puts the request and every map step on the io scheduler, and observeOn
        // delivers the result or error on io too, so neither handler runs on the main thread.
        final Single scheduled = chain
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        // A success goes to the CategoryEditor built with the shared progress tracker. An error
        // goes to the ErrorHandler built with this service.
        final CallbackObserver observer = new CallbackObserver(
                1,
                new CategoryEditor(11, this, progressTracker),
                new ErrorHandler((Object) this, 2));
        // Subscribing is what sends the request and starts the chain.
        scheduled.subscribe(observer);
        // Keeping the observer here lets the in-flight sync be disposed through this container.
        disposables.add(observer);
    }

    /**
     * Saves the list for one data type. It switches on the type's ordinal, marks every entity in
     * the matching response list as synced, then passes the whole list to the matching SyncDao
     * save call. A null list skips the save, while an empty list is still passed to save. Ordinal
     * 20 handles two lists, change actions and changes viewed, each with its own null check. Any
     * ordinal outside 0 to 20 throws NoWhenBranchMatchedException, which fails whatever chain step
     * called it.
     */
    public static void applyResponse(FirstSyncService service, SyncDataType syncDataType, SyncResponse response) {
        // The cases depend on the declaration order of SyncDataType. Adding or reordering enum
        // entries changes which list each case saves.
        switch (syncDataType.ordinal()) {
            case 0 -> {
                ArrayList<User> users = response.getUsers();
                if (users != null) {
                    for (User user : users) {
                        // The flag is set on every entity before the save, so the rows are written
                        // already marked as synced.
                        user.setSynced(true);
                    }
                    // The whole list is saved in one call after the loop, never entity by entity.
                    service.getSyncDao().saveUsers(users);
                }
            }
            case 1 -> {
                ArrayList<Task> tasks = response.getTasks();
                if (tasks != null) {
                    for (Task task : tasks) {
                        task.setSynced(true);
                    }
                    service.getSyncDao().saveTasks(tasks);
                }
            }
            case 2 -> {
                ArrayList<TodayTaskOrder> todayTaskOrders = response.getTodayTaskOrders();
                if (todayTaskOrders != null) {
                    for (TodayTaskOrder todayTaskOrder : todayTaskOrders) {
                        todayTaskOrder.setSynced(true);
                    }
                    service.getSyncDao().saveTodayTaskOrders(todayTaskOrders);
                }
            }
            case 3 -> {
                ArrayList<PriorityTaskOrder> priorityTaskOrders = response.getPriorityTaskOrders();
                if (priorityTaskOrders != null) {
                    for (PriorityTaskOrder priorityTaskOrder : priorityTaskOrders) {
                        priorityTaskOrder.setSynced(true);
                    }
                    service.getSyncDao().savePriorityTaskOrders(priorityTaskOrders);
                }
            }
            case 4 -> {
                ArrayList<CategoryTaskOrder> categoryTaskOrders = response.getCategoryTaskOrders();
                if (categoryTaskOrders != null) {
                    for (CategoryTaskOrder categoryTaskOrder : categoryTaskOrders) {
                        categoryTaskOrder.setSynced(true);
                    }
                    service.getSyncDao().saveCategoryTaskOrders(categoryTaskOrders);
                }
            }
            case 5 -> {
                ArrayList<SubTask> subTasks = response.getSubTasks();
                if (subTasks != null) {
                    for (SubTask subTask : subTasks) {
                        subTask.setSynced(true);
                    }
                    service.getSyncDao().saveSubTasks(subTasks);
                }
            }
            case 6 -> {
                ArrayList<DoneState> doneStates = response.getDoneStates();
                if (doneStates != null) {
                    for (DoneState doneState : doneStates) {
                        doneState.setSynced(true);
                    }
                    service.getSyncDao().saveDoneStates(doneStates);
                }
            }
            case 7 -> {
                ArrayList<Category> categories = response.getCategories();
                if (categories != null) {
                    for (Category category : categories) {
                        category.setSynced(true);
                    }
                    service.getSyncDao().saveCategories(categories);
                }
            }
            case 8 -> {
                ArrayList<CategoryUser> categoryUsers = response.getCategoryUsers();
                if (categoryUsers != null) {
                    for (CategoryUser categoryUser : categoryUsers) {
                        categoryUser.setSynced(true);
                    }
                    service.getSyncDao().saveCategoryUsers(categoryUsers);
                }
            }
            case 9 -> {
                ArrayList<CategoryOrder> categoryOrders = response.getCategoryOrders();
                if (categoryOrders != null) {
                    for (CategoryOrder categoryOrder : categoryOrders) {
                        categoryOrder.setSynced(true);
                    }
                    service.getSyncDao().saveCategoryOrders(categoryOrders);
                }
            }
            case 10 -> {
                ArrayList<CategoryParent> categoryParents = response.getCategoryParents();
                if (categoryParents != null) {
                    for (CategoryParent categoryParent : categoryParents) {
                        categoryParent.setSynced(true);
                    }
                    service.getSyncDao().saveCategoryParents(categoryParents);
                }
            }
            case 11 -> {
                ArrayList<RecurrenceRule> recurrenceRules = response.getRecurrenceRules();
                if (recurrenceRules != null) {
                    for (RecurrenceRule recurrenceRule : recurrenceRules) {
                        recurrenceRule.setSynced(true);
                    }
                    service.getSyncDao().saveRecurrenceRules(recurrenceRules);
                }
            }
            case 12 -> {
                ArrayList<Reminder> reminders = response.getReminders();
                if (reminders != null) {
                    for (Reminder reminder : reminders) {
                        reminder.setSynced(true);
                    }
                    service.getSyncDao().saveReminders(reminders);
                }
            }
            case 13 -> {
                ArrayList<Place> places = response.getPlaces();
                if (places != null) {
                    for (Place place : places) {
                        place.setSynced(true);
                    }
                    service.getSyncDao().savePlaces(places);
                }
            }
            case 14 -> {
                ArrayList<Thing> things = response.getThings();
                if (things != null) {
                    for (Thing thing : things) {
                        thing.setSynced(true);
                    }
                    service.getSyncDao().saveThings(things);
                }
            }
            case 15 -> {
                ArrayList<PlaceThing> placeThings = response.getPlaceThings();
                if (placeThings != null) {
                    for (PlaceThing placeThing : placeThings) {
                        placeThing.setSynced(true);
                    }
                    service.getSyncDao().savePlaceThings(placeThings);
                }
            }
            case 16 -> {
                ArrayList<TaskPlace> taskPlaces = response.getTaskPlaces();
                if (taskPlaces != null) {
                    for (TaskPlace taskPlace : taskPlaces) {
                        taskPlace.setSynced(true);
                    }
                    service.getSyncDao().saveTaskPlaces(taskPlaces);
                }
            }
            case 17 -> {
                ArrayList<TaskThing> taskThings = response.getTaskThings();
                if (taskThings != null) {
                    for (TaskThing taskThing : taskThings) {
                        taskThing.setSynced(true);
                    }
                    service.getSyncDao().saveTaskThings(taskThings);
                }
            }
            case 18 -> {
                ArrayList<Widget> widgets = response.getWidgets();
                if (widgets != null) {
                    for (Widget widget : widgets) {
                        widget.setSynced(true);
                    }
                    service.getSyncDao().saveWidgets(widgets);
                }
            }
            case 19 -> {
                ArrayList<UserFile> files = response.getFiles();
                if (files != null) {
                    for (UserFile file : files) {
                        file.setSynced(true);
                    }
                    service.getSyncDao().saveFiles(files);
                }
            }
            case 20 -> {
                // Change actions and changes viewed share this one ordinal and are saved one after
                // the other.
                ArrayList<ChangeAction> changeActions = response.getChangeActions();
                if (changeActions != null) {
                    for (ChangeAction changeAction : changeActions) {
                        changeAction.setSynced(true);
                    }
                    service.getSyncDao().saveChangeActions(changeActions);
                }
                // This check stands alone, so changes viewed are still saved when the change
                // actions list is null.
                ArrayList<ChangeViewed> changesViewed = response.getChangesViewed();
                if (changesViewed != null) {
                    for (ChangeViewed changeViewed : changesViewed) {
                        changeViewed.setSynced(true);
                    }
                    service.getSyncDao().saveChangesViewed(changesViewed);
                }
            }
            // Reached only for an ordinal that no case above covers.
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Publishes progress for one data type. It scales the ordinal to a percentage and rebuilds the
     * progress notification from it. It then reposts that notification under the first-sync
     * channel id and posts a FirstSyncProgressEvent with the same percentage and type.
     */
    public static void reportProgress(FirstSyncService service, SyncDataType syncDataType) {
        // The multiplication comes first and integer division truncates. With 21 steps the divisor
        // is 20, so ordinal 7 gives 700 / 20 = 35 and ordinal 20 gives 100. The steps array needs
        // at least two entries, because with one the divisor is zero and the division throws
        // ArithmeticException.
        final int progress = syncDataType.ordinal() * 100 / (service.steps.length - 1);

        final Notification notification = service.notificationUtils.createProgressNotification(progress);

        // Calling startForeground again with the same id replaces the visible notification instead
        // of adding a second one.
        service.startForeground(NotificationChannelType.FIRST_SYNC.id, notification);
        // The event carries the same truncated percentage as the notification, so both show the
        // same value.
        EventBus.getDefault().post(new FirstSyncProgressEvent(progress, syncDataType));
    }

    /**
     * Returns the API used in onCreate to send the first-sync request.
     */
    public ApiService getRequestApi() {
        @SuppressWarnings("UnnecessaryLocalVariable") final ApiService api = requestApi;
        return api;
    }

    /**
     * Returns the DAO that applyResponse writes every synced list through.
     */
    public SyncDao getSyncDao() {
        @SuppressWarnings("UnnecessaryLocalVariable") final SyncDao dao = syncDao;
        return dao;
    }
}
