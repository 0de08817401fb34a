/*
 * Keeps the home-screen task list widgets in step with their stored rows and acts on taps
 * forwarded from them. onReceive injects the repositories on first use, then sorts broadcasts into
 * three paths: update-like actions redraw widgets, a deletion drops stored rows through onDeleted,
 * and the app's redirect action either marks a task done or launches an intent parsed from an
 * extra. Each redraw loads the widget's row by system id on the io scheduler and hands it to
 * WidgetUpdateConsumer on the main thread. Redraw and deletion subscriptions all go into the
 * shared disposables set.
 */
package com.zalranix.takewith.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.CalendarUtils3;
import com.zalranix.takewith.RoomQueryRunner;
import com.zalranix.takewith.DoneTaskAction;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ReminderHandler;
import com.zalranix.takewith.RepositoryCall;
import com.zalranix.takewith.IndexedCallback;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.WidgetDao;
import com.zalranix.takewith.WidgetRepository;
import com.zalranix.takewith.WidgetUpdateConsumer;
import com.zalranix.takewith.WidgetViewStyler;
import com.zalranix.takewith.Intrinsics;
import androidx.room.RoomSQLiteQuery;
import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.ResultAdapter;

public class TaskListWidgetProvider extends AppWidgetProvider {
    /**
     * The only entry is this class, and onReceive reads index 0 to build the ComponentName for the
     * installed-id lookup.
     */
    public static final Class[] widgetClasses;
    /**
     * These four stay null until onReceive first calls inject, and every path in onReceive relies
     * on them being set by then.
     */
    public WidgetRepository widgetRepository;
    public TaskRepository taskRepository;
    public ReminderHandler redirectUtils;
    public SyncPreferences preferences;
    // Builds the widget's views; WidgetUpdateConsumer draws them through it.
    public final WidgetViewStyler widgetViewBuilder = new WidgetViewStyler();
    public final CompositeDisposable disposables;

    static {
        widgetClasses = new Class[] {
                TaskListWidgetProvider.class
        };
    }

    public TaskListWidgetProvider() {
        super();
        this.disposables = new CompositeDisposable();
        AppComponent appComponent = App.appComponent;
        AppComponent appComponent2 = UserSession.getAppComponent();
        // The dependencies are injected when a broadcast arrives: the host may build a manifest
        // receiver before App.onCreate has made the component.
    }

    /**
     * This is called only from onReceive while widgetRepository is null, so that field doubles as
     * the has-been-injected flag.
     */
    private void inject(AppComponent appComponent2) {
        this.widgetRepository = (WidgetRepository) appComponent2.widgetRepositoryProvider.get();
        this.taskRepository = (TaskRepository) appComponent2.taskRepositoryProvider.get();
        this.redirectUtils = (ReminderHandler) appComponent2.reminderHandlerProvider.get();
        this.preferences = (SyncPreferences) appComponent2.preferencesProvider.get();
    }

    @Override  // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(appWidgetIds, "appWidgetIds");
        java.util.List widgetIds = ArraysKt.asList(appWidgetIds);
        RepositoryCall deleteWidgets = new RepositoryCall(8, this.widgetRepository, widgetIds);
        Completable deletion = new ResultAdapter(deleteWidgets, 0).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Disposable d = deletion.observeOn(mainThread).subscribe();
        this.disposables.add(d);
    }

    @Override  // android.appwidget.AppWidgetProvider
    public final void onReceive(Context context, Intent intent) {
        // Injection has to come before super.onReceive, which can dispatch into onDeleted and its
        // use of widgetRepository.
        if (this.widgetRepository == null) {
            inject(UserSession.getAppComponent());
        }
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(intent, "intent");
        super.onReceive(context, intent);
        String s = intent.getAction();
        // These actions, or an intent that Intrinsics.isBootIntent accepts, skip this block and
        // reach the redraw code below. Every other action is handled inside the block, which then
        // returns.
        if (!"android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction()) && !"com.zalranix.takewith.APPWIDGET_REFRESH".equals(intent.getAction()) && !"android.appwidget.action.APPWIDGET_ENABLED".equals(intent.getAction()) && !"android.appwidget.action.APPWIDGET_UPDATE_OPTIONS".equals(intent.getAction()) && !"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()) && !Intrinsics.isBootIntent(intent)) {
            if ("android.appwidget.action.APPWIDGET_DELETED".equals(s)) {
                // The extra defaults to 0, which is AppWidgetManager.INVALID_APPWIDGET_ID.
                int appWidgetId = intent.getIntExtra("appWidgetId", 0);
                this.onDeleted(context, new int[] {appWidgetId});
                return;
            }
            // Actions other than deletion and redirect are ignored.
            if (!"com.zalranix.takewith.REDIRECT".equals(s)) {
                return;
            }
            ReminderHandler redirectUtils = this.redirectUtils;
            if (redirectUtils == null) {
                Intrinsics.throwUninitialized("redirectUtils");
                throw null;
            }
            int appWidgetId1 = intent.getIntExtra("appWidgetId", 0);
            // The tapped row's target travels as a serialized intent string. A null or empty
            // string, or one that fails to parse, leaves intent1 null, and then nothing happens.
            String intentUri = intent.getStringExtra("intent_uri");
            Intent intent1 = null;
            if (intentUri != null && intentUri.length() != 0) {
                try {
                    intent1 = Intent.parseUri(intentUri, 0);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (intent1 != null) {
                // The bounds of the tapped widget view are carried over to the inner intent.
                intent1.setSourceBounds(intent.getSourceBounds());
                // Marks the task done using redirectUtils' own taskRepository rather than
                // this.taskRepository. A missing doneDate becomes 0, and a missing taskId makes
                // the whole step a no-op. DoneTaskAction receives the context, the widget id and
                // its own subscriptions set for use on success.
                if ("done_task".equals(intent1.getAction())) {
                    String taskId = intent1.getStringExtra("taskId");
                    long doneDate = intent1.getLongExtra("doneDate", 0L);
                    if (taskId != null) {
                        CompositeDisposable subscriptions = new CompositeDisposable();
                        Single markDone = redirectUtils.taskRepository.markTaskDone(doneDate, taskId);
                        DoneTaskAction doneTaskAction = new DoneTaskAction();
                        doneTaskAction.disposables = subscriptions;
                        doneTaskAction.redirectUtils = redirectUtils;
                        doneTaskAction.appWidgetId = appWidgetId1;
                        doneTaskAction.context = context;
                        Consumer errorHandler = Functions.ON_ERROR_MISSING;
                        CallbackObserver observer = new CallbackObserver(1, doneTaskAction, errorHandler);
                        markDone.subscribe(observer);
                        subscriptions.add(observer);
                    }
                } else if (CalendarUtils3.canResolveIntent(context, intent1)) {
                    // Clearing the selector and the four URI grant flags means the launched
                    // activity gets only what the parsed string names, with no selector redirect
                    // and no URI permission grants carried over from the string.
                    intent1.setSelector(null);
                    intent1.setFlags(intent1.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // A receiver context is not an activity, so startActivity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent1);
                } else {
                    Toast toast = Toast.makeText(context, R.string.toast_application_not_found, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            return;
        }
        // A non-zero single appWidgetId extra wins. Otherwise the appWidgetIds array is used, and
        // if neither is present the list stays empty, which means all installed widgets are
        // redrawn.
        ArrayList widgetsToBeUpdated = new ArrayList();
        int appWidgetId2 = intent.getIntExtra("appWidgetId", 0);
        if (appWidgetId2 != 0) {
            widgetsToBeUpdated.add(appWidgetId2);
        } else {
            int[] intArray = intent.getIntArrayExtra("appWidgetIds");
            if (intArray != null) {
                for (int id : intArray) {
                    widgetsToBeUpdated.add(id);
                }
            }
        }
        // The default of 0 is never a valid widget id, so by default nothing is excluded.
        int widgetIdToExclude = intent.getIntExtra("exclude_widget_id", 0);
        Class[] classArr = TaskListWidgetProvider.widgetClasses;
        ArrayList appWidgetIds = new ArrayList();
        // Asks the system which widgets of this provider exist. Any failure is only logged, which
        // leaves appWidgetIds empty so that no widget is redrawn.
        try {
            int[] intArray1 = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, classArr[0]));
            Intrinsics.throwIfNull(intArray1);
            ArrayList installedIds = new ArrayList(intArray1.length);
            for (int value : intArray1) {
                installedIds.add(value);
            }
            appWidgetIds.addAll(installedIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        CompositeDisposable disposables = this.disposables;
        // For example, a request for [5, 9] with [5, 7] installed and no exclusion redraws only 5.
        // An empty request with exclude 7 also redraws only 5.
        if (widgetsToBeUpdated.size() > 0) {
            // Only the requested widgets that are still installed
            ArrayList intsToUpdate = new ArrayList();
            int requestedCount = widgetsToBeUpdated.size();
            for (int index = 0; index < requestedCount; index++) {
                Object o = widgetsToBeUpdated.get(index);
                int value1 = ((Number) o).intValue();
                if (appWidgetIds.contains(value1) && value1 != widgetIdToExclude) {
                    intsToUpdate.add(o);
                }
            }
            int updateCount = intsToUpdate.size();
            for (int index = 0; index < updateCount; index++) {
                int value2 = ((Number) intsToUpdate.get(index)).intValue();
                Intrinsics.throwIfNull(appWidgetManager);
                WidgetRepository widgetRepository = this.widgetRepository;
                WidgetDao widgetDao = widgetRepository.widgetDao;
                // The query is bound to the system id, and LIMIT 1 yields at most one row.
                // RoomQueryRunner runs it on the io scheduler, and IndexedCallback maps the result
                // with widgetRepository before it is delivered on the main thread.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE systemId = ? LIMIT 1", 1);
                query.bindLong(1, value2);
                Single widgetQuery = Single.fromCallable(new RoomQueryRunner(2, widgetDao, query)).subscribeOn(Schedulers.io());
                IndexedCallback mapper = new IndexedCallback(widgetRepository, 6);
                Single widgetSingle = widgetQuery.map(mapper).observeOn(AndroidSchedulers.mainThread());
                // The constructor taking the manager first is the success callback and the one
                // taking this first is the error callback; both get the manager and the id to
                // redraw. This pipeline is repeated in the branch below, so a change must be made
                // in both.
                WidgetUpdateConsumer onSuccess = new WidgetUpdateConsumer(appWidgetManager, value2, this);
                WidgetUpdateConsumer onError = new WidgetUpdateConsumer(this, appWidgetManager, value2);
                CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
                widgetSingle.subscribe(observer);
                disposables.add(observer);
            }
        } else {
            // Nothing requested: every installed widget except the excluded one
            ArrayList intsToUpdate1 = new ArrayList();
            int installedCount = appWidgetIds.size();
            for (int index = 0; index < installedCount; index++) {
                Object o = appWidgetIds.get(index);
                if (((Number) o).intValue() != widgetIdToExclude) {
                    intsToUpdate1.add(o);
                }
            }
            int updateCount = intsToUpdate1.size();
            for (int index = 0; index < updateCount; index++) {
                int value4 = ((Number) intsToUpdate1.get(index)).intValue();
                Intrinsics.throwIfNull(appWidgetManager);
                WidgetRepository widgetRepository = this.widgetRepository;
                WidgetDao widgetDao = widgetRepository.widgetDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE systemId = ? LIMIT 1", 1);
                query.bindLong(1, value4);
                Single widgetQuery = Single.fromCallable(new RoomQueryRunner(2, widgetDao, query)).subscribeOn(Schedulers.io());
                IndexedCallback mapper = new IndexedCallback(widgetRepository, 6);
                Single widgetSingle = widgetQuery.map(mapper).observeOn(AndroidSchedulers.mainThread());
                WidgetUpdateConsumer onSuccess = new WidgetUpdateConsumer(appWidgetManager, value4, this);
                WidgetUpdateConsumer onError = new WidgetUpdateConsumer(this, appWidgetManager, value4);
                CallbackObserver observer = new CallbackObserver(1, onSuccess, onError);
                widgetSingle.subscribe(observer);
                disposables.add(observer);
            }
        }
    }

}
