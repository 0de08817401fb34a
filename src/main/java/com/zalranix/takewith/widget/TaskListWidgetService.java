/*
 * Hands the system the remote views factory for the task list widget's rows, building a new
 * TaskListWidgetFactory for each request. The factory reaches the preferences, repositories and
 * view styler through the service instance passed to it. Unlike the provider, this service takes
 * its dependencies from the app component in the constructor, so UserSession.getAppComponent must
 * return a usable component by the time the system creates the service.
 */
package com.zalranix.takewith.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskListWidgetFactory;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.WidgetRepository;
import com.zalranix.takewith.WidgetViewStyler;
import com.zalranix.takewith.Intrinsics;

public final class TaskListWidgetService extends RemoteViewsService {
    public static final int defaultFlags;
    public final SyncPreferences preferences;
    // Builds the rows' views; TaskListWidgetFactory draws them through it.
    public final WidgetViewStyler widgetViewBuilder = new WidgetViewStyler();
    public final WidgetRepository widgetRepository;
    public final TaskRepository taskRepository;

    static {
        defaultFlags = 0;
    }

    public TaskListWidgetService() {
        super();
        AppComponent appComponent = App.appComponent;
        AppComponent appComponent2 = UserSession.getAppComponent();
        this.preferences = (SyncPreferences) appComponent2.preferencesProvider.get();
        this.widgetRepository = (WidgetRepository) appComponent2.widgetRepositoryProvider.get();
        this.taskRepository = (TaskRepository) appComponent2.taskRepositoryProvider.get();
    }

    @Override  // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkParameterNotNull(intent, "intent");
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkValueNotNull(applicationContext, "getApplicationContext(...)");
        // Nothing is cached: each call returns a new factory bound to that call's intent and the
        // application context.
        return new TaskListWidgetFactory(this, applicationContext, intent);
    }
}
