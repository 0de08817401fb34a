/*
 * Builds an explicit broadcast aimed only at TaskListWidgetProvider. It carries the standard
 * widget update action and puts the excluded id under "exclude_widget_id", the key the receiver
 * has to read. The context is kept for the object's lifetime and is reused by each notifyChange
 * call.
 */
package com.zalranix.takewith;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.widget.TaskListWidgetProvider;

/**
 * Tells the task list widgets that the data changed: after the repositories write tasks, every
 * widget but the one excluded redraws.
 */
public final class TimeProvider {
    public final Context context;

    public TimeProvider(Context context) {
        this.context = context;
    }

    /** Asks every installed widget except excludeWidgetId (0 excludes none) to redraw. */
    public final void notifyChange(int excludeWidgetId) {
        Intent intent = new Intent(context, TaskListWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("exclude_widget_id", excludeWidgetId);
        context.sendBroadcast(intent);
    }
}
