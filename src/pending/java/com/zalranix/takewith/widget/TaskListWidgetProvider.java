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
import com.zalranix.takewith.RedirectUtils;
import com.zalranix.takewith.RepositoryCall;
import com.zalranix.takewith.RepositoryFunction;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.WidgetDao;
import com.zalranix.takewith.WidgetRepository;
import com.zalranix.takewith.WidgetUpdateHandler;
import com.zalranix.takewith.b10;
import com.zalranix.takewith.by2;
import com.zalranix.takewith.cr2;
import com.zalranix.takewith.ea0;
import com.zalranix.takewith.f10;
import com.zalranix.takewith.ff1;
import com.zalranix.takewith.gt;
import com.zalranix.takewith.ho2;
import com.zalranix.takewith.mq2;
import com.zalranix.takewith.q20;
import com.zalranix.takewith.rp0;
import com.zalranix.takewith.rx2;
import com.zalranix.takewith.vq;
import com.zalranix.takewith.x8;
import com.zalranix.takewith.xq;
import com.zalranix.takewith.xx2;
import com.zalranix.takewith.zd;

import java.util.ArrayList;

public class TaskListWidgetProvider extends AppWidgetProvider {
    public static final Class[] widgetClasses;
    public final WidgetRepository widgetRepository;
    public final TaskRepository taskRepository;
    public final RedirectUtils redirectUtils;
    public final SyncPreferences widgetDataStore;
    public final q20 disposables;

    static {
        widgetClasses = new Class[] {
                TaskListWidgetProvider.class
        };
    }

    public TaskListWidgetProvider() {
        super();
        this.disposables = new q20(0);
        AppComponent appComponent = App.appComponent;
        AppComponent appComponent2 = UserSession.getAppComponent();
        this.widgetRepository = (WidgetRepository) appComponent2.widgetRepositoryProvider.get();
        this.taskRepository = (TaskRepository) appComponent2.taskRepositoryProvider.get();
        this.redirectUtils = (RedirectUtils) appComponent2.redirectUtils.get();
        this.widgetDataStore = (SyncPreferences) appComponent2.preferencesProvider.get();
    }

    @Override  // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] appWidgetIds) {
        ff1.f(context, "context");
        ff1.f(appWidgetIds, "appWidgetIds");
        zd widgetIds = new zd(appWidgetIds);
        RepositoryCall deleteWidgets = new RepositoryCall(8, this.widgetRepository, widgetIds);
        f10 deletion = new b10(deleteWidgets, 0).F(cr2.b);
        mq2 mainThread = x8.a();
        rp0 d = new f10(deletion, mainThread, 0).C();
        this.disposables.a(d);
    }

    @Override  // android.appwidget.AppWidgetProvider
    public final void onReceive(Context context, Intent intent) {
        ff1.f(context, "context");
        ff1.f(intent, "intent");
        super.onReceive(context, intent);
        String s = intent.getAction();
        if (!"android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction()) && !"com.exampleapps.takewith.APPWIDGET_REFRESH".equals(intent.getAction()) && !"android.appwidget.action.APPWIDGET_ENABLED".equals(intent.getAction()) && !"android.appwidget.action.APPWIDGET_UPDATE_OPTIONS".equals(intent.getAction()) && !"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()) && !ff1.s(intent)) {
            if ("android.appwidget.action.APPWIDGET_DELETED".equals(s)) {
                int appWidgetId = intent.getIntExtra("appWidgetId", 0);
                this.onDeleted(context, new int[] {appWidgetId});
                return;
            }
            if (!"com.exampleapps.takewith.REDIRECT".equals(s)) {
                return;
            }
            RedirectUtils redirectUtils = this.redirectUtils;
            if (redirectUtils == null) {
                ff1.G("redirectUtils");
                throw null;
            }
            int appWidgetId1 = intent.getIntExtra("appWidgetId", 0);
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
                intent1.setSourceBounds(intent.getSourceBounds());
                if ("done_task".equals(intent1.getAction())) {
                    String taskId = intent1.getStringExtra("taskId");
                    long doneDate = intent1.getLongExtra("doneDate", 0L);
                    if (taskId != null) {
                        q20 subscriptions = new q20(0);
                        rx2 markDone = redirectUtils.taskRepository.markTaskDone(doneDate, taskId);
                        DoneTaskAction doneTaskAction = new DoneTaskAction();
                        doneTaskAction.disposables = subscriptions;
                        doneTaskAction.redirectUtils = redirectUtils;
                        doneTaskAction.appWidgetId = appWidgetId1;
                        doneTaskAction.context = context;
                        xq errorHandler = ea0.e;
                        gt observer = new gt(1, doneTaskAction, errorHandler);
                        markDone.b(observer);
                        subscriptions.a(observer);
                    }
                } else if (CalendarUtils3.canResolveIntent(context, intent1)) {
                    intent1.setSelector(null);
                    intent1.setFlags(intent1.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    intent1.addFlags(0x10000000);
                    intent1.addFlags(0x8000);
                    context.startActivity(intent1);
                } else {
                    Toast toast = Toast.makeText(context, R.string.toast_application_not_found, 0);
                    toast.show();
                }
            }
            return;
        }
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
        int widgetIdToExclude = intent.getIntExtra("exclude_widget_id", 0);
        Class[] classArr = TaskListWidgetProvider.widgetClasses;
        ArrayList appWidgetIds = new ArrayList();
        try {
            int[] intArray1 = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, classArr[0]));
            ff1.c(intArray1);
            ArrayList installedIds = new ArrayList(intArray1.length);
            for (int value : intArray1) {
                installedIds.add(value);
            }
            appWidgetIds.addAll(installedIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        q20 disposables = this.disposables;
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
                ff1.c(appWidgetManager);
                WidgetRepository widgetRepository = this.widgetRepository;
                WidgetDao widgetDao = widgetRepository.widgetDao;
                ho2 query = ho2.f(1, "SELECT * FROM widget WHERE systemId = ? LIMIT 1");
                query.u(1, value2);
                by2 widgetQuery = vq.i(new RoomQueryRunner(2, widgetDao, query)).d(cr2.b);
                RepositoryFunction mapper = new RepositoryFunction(widgetRepository, 6);
                rx2 widgetSingle = new xx2(widgetQuery, mapper, 1).a(x8.a());
                WidgetUpdateHandler onSuccess = new WidgetUpdateHandler(appWidgetManager, value2, this);
                WidgetUpdateHandler onError = new WidgetUpdateHandler(this, appWidgetManager, value2);
                gt observer = new gt(1, onSuccess, onError);
                widgetSingle.b(observer);
                disposables.a(observer);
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
                ff1.c(appWidgetManager);
                WidgetRepository widgetRepository = this.widgetRepository;
                WidgetDao widgetDao = widgetRepository.widgetDao;
                ho2 query = ho2.f(1, "SELECT * FROM widget WHERE systemId = ? LIMIT 1");
                query.u(1, value4);
                by2 widgetQuery = vq.i(new RoomQueryRunner(2, widgetDao, query)).d(cr2.b);
                RepositoryFunction mapper = new RepositoryFunction(widgetRepository, 6);
                rx2 widgetSingle = new xx2(widgetQuery, mapper, 1).a(x8.a());
                WidgetUpdateHandler onSuccess = new WidgetUpdateHandler(appWidgetManager, value4, this);
                WidgetUpdateHandler onError = new WidgetUpdateHandler(this, appWidgetManager, value4);
                gt observer = new gt(1, onSuccess, onError);
                widgetSingle.b(observer);
                disposables.a(observer);
            }
        }
    }

}
