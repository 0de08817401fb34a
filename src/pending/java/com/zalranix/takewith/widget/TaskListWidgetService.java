package com.zalranix.takewith.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.AppPreferences;
import com.zalranix.takewith.TaskListRemoteViewsFactory;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.UserSession;
import com.zalranix.takewith.WidgetRepository;
import com.zalranix.takewith.ff1;

public final class TaskListWidgetService extends RemoteViewsService {
    public static final int defaultFlags;
    public final AppPreferences widgetDataStore;
    public final WidgetRepository widgetRepository;
    public final TaskRepository taskRepository;

    static {
        defaultFlags = 0;
    }

    public TaskListWidgetService() {
        super();
        AppComponent appComponent = App.appComponent;
        AppComponent appComponent2 = UserSession.getAppComponent();
        this.widgetDataStore = (AppPreferences) appComponent2.appPreferences.get();
        this.widgetRepository = (WidgetRepository) appComponent2.widgetRepository.get();
        this.taskRepository = (TaskRepository) appComponent2.taskRepository.get();
    }

    @Override  // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        ff1.f(intent, "intent");
        Context applicationContext = this.getApplicationContext();
        ff1.e(applicationContext, "getApplicationContext(...)");
        return new TaskListRemoteViewsFactory(this, applicationContext, intent);
    }
}
