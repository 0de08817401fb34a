/*
 * Runnable that tells AppWidgetManager that the data behind one widget's list view changed, which
 * makes the widget's RemoteViewsFactory reload. Both kinds do the same thing.
 */
package com.zalranix.takewith;

import android.appwidget.AppWidgetManager;

/**
 * Runs after a widget was drawn (kind 0) or drawn as failed (kind 1): the widget's list is told to
 * reload its rows.
 */
public final class WidgetUpdateTask implements Runnable {
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final int kind;

    public WidgetUpdateTask(AppWidgetManager appWidgetManager, int appWidgetId, int kind) {
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only the view with id list in that one widget is notified.
        this.appWidgetManager.notifyAppWidgetViewDataChanged(this.appWidgetId, R.id.list);
    }
}
