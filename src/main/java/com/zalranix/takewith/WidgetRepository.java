/*
 * Holds the DAOs, repositories and helpers the widgets draw on. It can ask the installed task-list
 * widgets to refresh by broadcasting an update to TaskListWidgetProvider.
 */
package com.zalranix.takewith;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.widget.TaskListWidgetProvider;

/** The home screen widgets: their rows and the redraw of the installed ones. */
public final class WidgetRepository {

    public final WidgetDao widgetDao;
    public final CategoryDao categoryDao;
    public final CategoryRepository taskListRepository;
    public final TodayTaskRepository todayTaskRepository;
    public final SyncPreferences preferences;
    public final AppDatabase database;
    /**
     * Its context is the one that sends the update broadcast.
     */
    public final SyncUtils syncUtils;

    public WidgetRepository(WidgetDao widgetDao, CategoryDao categoryDao, CategoryRepository taskListRepository, TodayTaskRepository todayTaskRepository, SyncPreferences preferences, AppDatabase database, SyncUtils syncUtils, TimeProvider timeProvider) {
        this.widgetDao = widgetDao;
        this.categoryDao = categoryDao;
        this.taskListRepository = taskListRepository;
        this.todayTaskRepository = todayTaskRepository;
        this.preferences = preferences;
        this.database = database;
        this.syncUtils = syncUtils;
    }

    /** Asks every installed widget but excludeWidgetId to redraw. */
    public final void update(int excludeWidgetId) {
        // An explicit intent names the provider class, so only this app's widget provider receives
        // it.
        Intent intent = new Intent(syncUtils.context, TaskListWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("exclude_widget_id", excludeWidgetId);
        // sendBroadcast returns at once; the redraw happens later, when the provider receives the
        // broadcast.
        syncUtils.context.sendBroadcast(intent);
    }
}
