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
import com.zalranix.takewith.ff1;

public final class TaskListWidgetService extends RemoteViewsService {
    public static final int defaultFlags;
    public final SyncPreferences widgetDataStore;
    public final WidgetRepository widgetRepository;
    public final TaskRepository taskRepository;

    static {
        defaultFlags = 0;
    }

    public TaskListWidgetService() {
        super();
        AppComponent appComponent = App.appComponent;
        AppComponent appComponent2 = UserSession.getAppComponent();
        this.widgetDataStore = (SyncPreferences) appComponent2.preferencesProvider.get();
        this.widgetRepository = (WidgetRepository) appComponent2.widgetRepositoryProvider.get();
        this.taskRepository = (TaskRepository) appComponent2.taskRepositoryProvider.get();
    }

    @Override  // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        ff1.f(intent, "intent");
        Context applicationContext = this.getApplicationContext();
        ff1.e(applicationContext, "getApplicationContext(...)");
        return new TaskListWidgetFactory(this, applicationContext, intent);
    }
}
