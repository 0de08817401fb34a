/*
 * Reacts when a widget's task request emits. It vibrates for 40 ms, broadcasts APPWIDGET_UPDATE to
 * TaskListWidgetProvider for that one widget id, then disposes the request's subscriptions. No
 * constructor sets the four public fields, so the caller must fill all of them before accept runs.
 */
package com.zalranix.takewith;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.zalranix.takewith.widget.TaskListWidgetProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * A task marked done from a widget: a short vibration, the widget redraws, and the subscription
 * set made for the request is disposed.
 */
public final class DoneTaskAction implements Consumer {
    public CompositeDisposable disposables;
    public ReminderHandler redirectUtils;
    public int appWidgetId;
    public Context context;

    @Override
    public void accept(Object result) {
        redirectUtils.vibrationUtils.getVibrator().vibrate(40L);
        Intent intent = new Intent(context, TaskListWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("appWidgetId", appWidgetId);
        context.sendBroadcast(intent);
        disposables.dispose();
    }
}
