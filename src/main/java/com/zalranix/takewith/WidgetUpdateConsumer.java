/*
 * Consumes the result of a widget load and redraws one app widget from it. The mode field, set by
 * whichever constructor ran, decides whether accept treats its argument as a loaded Widget or as a
 * Throwable. A loaded widget builds the task-list RemoteViews, unless its data type is CALENDAR.
 * It tints the header and background from the widget's theme, wires the list adapter, row clicks
 * and the app, settings, add-task and refresh buttons, then pushes the views to the
 * AppWidgetManager. A failure shows an error layout when an auth token is stored, or a sign-in
 * layout otherwise. Both paths then post a WidgetUpdateTask one second later on a Handler.
 */
package com.zalranix.takewith;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.zalranix.takewith.widget.TaskListWidgetProvider;
import com.zalranix.takewith.widget.TaskListWidgetService;

import java.util.Calendar;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds the target manager, widget id and provider that accept needs. The two constructors take
 * the same three values in a different order and differ only in the mode they set.
 */
public final class WidgetUpdateConsumer implements io.reactivex.functions.Consumer {
    // 0 renders the loaded widget, 1 renders the failure state
    public final int mode;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final TaskListWidgetProvider provider;

    /**
     * Builds the consumer for successful loads, so accept casts its argument to Widget.
     */
    public WidgetUpdateConsumer(AppWidgetManager appWidgetManager, int appWidgetId, TaskListWidgetProvider provider) {
        this.mode = 0;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.provider = provider;
    }

    /**
     * Builds the consumer for failed loads, so accept casts its argument to Throwable.
     */
    public WidgetUpdateConsumer(TaskListWidgetProvider provider, AppWidgetManager appWidgetManager, int appWidgetId) {
        this.mode = 1;
        this.provider = provider;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void accept(Object it) {
        int mode = this.mode;
        TaskListWidgetProvider taskListWidgetProvider = this.provider;
        int appWidgetId = this.appWidgetId;
        AppWidgetManager appWidgetManager = this.appWidgetManager;
        // Any mode other than 0 takes the failure branch, and an argument of the wrong type for
        // the mode fails with a ClassCastException at the cast.
        switch (mode) {
            case 0:
                Widget widget = (Widget) it;
                Intrinsics.checkNotNullParameter(widget, "widget");
                // Calendar widgets get no redraw here, but the delayed WidgetUpdateTask below is
                // still posted for them.
                if (widget.getDataType() != WidgetDataType.CALENDAR) {
                    // The provider's widgetViewBuilder must already be initialized, otherwise
                    // accept throws before any view is built.
                    if (taskListWidgetProvider.widgetViewBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetViewBuilder");
                        throw null;
                    }
                    AppComponent appComponent = App.appComponent;
                    Context appContext = AppLocator.getAppContext();
                    Class<?> cls = taskListWidgetProvider.getClass();
                    RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_task_list);
                    widget.getType().getClass();
                    remoteViews.setViewVisibility(R.id.upgradeLayout, View.GONE);
                    // A fresh Theme with the widget's style forced onto it makes
                    // colorPrimaryCustom and screenBackground resolve to that style's colors
                    // rather than to the app's current theme.
                    Resources.Theme newTheme = appContext.getResources().newTheme();
                    newTheme.applyStyle(widget.getThemeStyle().styleResId, true);
                    TypedValue typedValue = new TypedValue();
                    newTheme.resolveAttribute(R.attr.colorPrimaryCustom, typedValue, true);
                    TypedValue backgroundTypedValue = new TypedValue();
                    newTheme.resolveAttribute(R.attr.screenBackground, backgroundTypedValue, true);
                    // Because resolveAttribute was called with resolveRefs true, resourceId holds
                    // the color resource, which getColor turns into an ARGB int.
                    int primaryColor = ContextCompat.getColor(appContext, typedValue.resourceId);
                    int backgroundColor = ContextCompat.getColor(appContext, backgroundTypedValue.resourceId);
                    // Converts the stored percentage to an alpha value with integer math: 40 gives
                    // 40*255/100 = 102, 100 gives 255 and 0 gives alpha 0.
                    int transparent = (widget.getTransparent() * 255) / 100;
                    remoteViews.setInt(R.id.headerBackground, "setColorFilter", primaryColor);
                    remoteViews.setInt(R.id.headerBackground, "setImageAlpha", transparent);
                    remoteViews.setInt(R.id.background, "setColorFilter", backgroundColor);
                    remoteViews.setInt(R.id.background, "setImageAlpha", transparent);
                    remoteViews.setTextViewText(R.id.dataNameTextView, widget.getDataText());
                    int serviceIndex = TaskListWidgetService.defaultFlags;
                    int systemId = widget.getSystemId();
                    // The list rows come from TaskListWidgetService, which learns which widget it
                    // serves from the appWidgetId extra.
                    Intent intent = new Intent(appContext, TaskListWidgetService.class);
                    intent.putExtra("appWidgetId", systemId);
                    // Unique data per widget keeps the system from reusing one adapter for all widgets
                    intent.setData(Uri.withAppendedPath(Uri.parse(intent.toUri(1) + "://widget/id/"), String.valueOf(systemId)));
                    remoteViews.setRemoteAdapter(R.id.list, intent);
                    int redirectWidgetId = widget.getSystemId();
                    // Clicks on list rows broadcast a REDIRECT action back to the provider class.
                    // The template is mutable so that each row's fill-in intent can merge its own
                    // extras into it.
                    Intent intentForWidgetCalendar = new Intent(appContext, cls);
                    intentForWidgetCalendar.setAction("com.zalranix.takewith.REDIRECT");
                    intentForWidgetCalendar.putExtra("appWidgetId", redirectWidgetId);
                    intentForWidgetCalendar.setData(WidgetUtils.buildWidgetUri(intentForWidgetCalendar, redirectWidgetId));
                    // The request code comes from the current time truncated to int, so each call
                    // gets a fresh request code.
                    PendingIntent broadcast = PendingIntent.getBroadcast(appContext, (int) System.currentTimeMillis(), intentForWidgetCalendar, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
                    remoteViews.setPendingIntentTemplate(R.id.list, broadcast);
                    // The data type's ordinal picks what the app button opens: 0 has no
                    // preselected item type, 1 the seven-day view, 2 the calendar, 3 a category, 4
                    // notes and 5 a filter. Ordinals 3 and 5 need dataValue and leave the button
                    // unbound when it is null.
                    int ordinal = widget.getDataType().ordinal();
                    Intent mainIntent = null;
                    if (ordinal == 0) {
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        mainIntent = JsonHelper.createMainIntent(appContext, false, null, 14);
                    } else if (ordinal == 1) {
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        mainIntent = JsonHelper.createMainIntent(appContext, true, ItemType.DAYS_7, 8);
                    } else if (ordinal == 2) {
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        mainIntent = JsonHelper.createMainIntent(appContext, true, ItemType.CALENDAR, 8);
                    } else if (ordinal == 3) {
                        String dataValue = widget.getDataValue();
                        if (dataValue != null) {
                            int defaultIndex = MainActivity.DEFAULT_INDEX;
                            mainIntent = JsonHelper.createMainIntentFor(appContext, true, ItemType.CATEGORIES, dataValue);
                        }
                    } else if (ordinal == 4) {
                        int defaultIndex = MainActivity.DEFAULT_INDEX;
                        mainIntent = JsonHelper.createMainIntent(appContext, true, ItemType.NOTES, 8);
                    } else if (ordinal == 5) {
                        String dataValue = widget.getDataValue();
                        if (dataValue != null) {
                            int defaultIndex = MainActivity.DEFAULT_INDEX;
                            mainIntent = JsonHelper.createMainIntentFor(appContext, true, ItemType.FILTERS, dataValue);
                        }
                    } else {
                        // Any ordinal past 5 throws here, so a new data type also needs a branch
                        // in the add-task selection below.
                        throw new NoWhenBranchMatchedException();
                    }
                    if (mainIntent != null) {
                        CalendarUtils3.bindClickIntent(appContext, remoteViews, R.id.appButton, widget.getSystemId(), false, mainIntent, cls);
                    }
                    WidgetUtils.bindSettingsIntent(appContext, remoteViews, R.id.settingsButton, widget.getSystemId(), cls);
                    // The add-task intent carries the current time for ordinals 0 and 1, a
                    // timestamp parsed from dataValue for 2, dataValue as it is for 3, a TRUE flag
                    // for 4 and a priority parsed from dataValue for 5.
                    int addTaskOrdinal = widget.getDataType().ordinal();
                    Intent addTaskIntent = null;
                    if (addTaskOrdinal != 0) {
                        if (addTaskOrdinal != 1) {
                            if (addTaskOrdinal != 2) {
                                if (addTaskOrdinal != 3) {
                                    if (addTaskOrdinal == 4) {
                                        int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                                        addTaskIntent = NavRoute.createAddTaskIntent(appContext, Boolean.TRUE, null, null, null, null, 60);
                                    } else if (addTaskOrdinal == 5) {
                                        String dataValue = widget.getDataValue();
                                        if (dataValue != null) {
                                            TaskPriorityCompanion priorityCompanion = TaskPriority.Companion;
                                            // parseInt throws NumberFormatException when dataValue
                                            // is not a decimal int, which aborts the whole redraw
                                            // before updateAppWidget is called.
                                            int priorityValue = Integer.parseInt(dataValue);
                                            priorityCompanion.getClass();
                                            TaskPriority taskPriority = TaskPriorityCompanion.fromValue(priorityValue);
                                            int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                                            addTaskIntent = NavRoute.createAddTaskIntent(appContext, null, null, null, taskPriority, null, 46);
                                        }
                                    } else {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                } else {
                                    String dataValue = widget.getDataValue();
                                    if (dataValue != null) {
                                        int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                                        addTaskIntent = NavRoute.createAddTaskIntent(appContext, null, dataValue, null, null, null, 58);
                                    }
                                }
                            } else {
                                String dataValue = widget.getDataValue();
                                if (dataValue != null) {
                                    int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                                    // parseLong throws NumberFormatException when dataValue is not
                                    // a decimal long, which stops the redraw just like a bad
                                    // priority does.
                                    addTaskIntent = NavRoute.createAddTaskIntent(appContext, null, null, Long.valueOf(Long.parseLong(dataValue)), null, null, 54);
                                }
                            }
                        } else {
                            int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                            // The time is read while the views are built, so the add-task screen
                            // gets the moment of the last redraw, not the moment of the click.
                            Date time = Calendar.getInstance().getTime();
                            Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                            addTaskIntent = NavRoute.createAddTaskIntent(appContext, null, null, Long.valueOf(time.getTime()), null, null, 54);
                        }
                    } else {
                        int defaultValue = AddTaskActivity.DEFAULT_VALUE;
                        Date time = Calendar.getInstance().getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                        addTaskIntent = NavRoute.createAddTaskIntent(appContext, null, null, Long.valueOf(time.getTime()), null, null, 54);
                    }
                    if (addTaskIntent != null) {
                        CalendarUtils3.bindClickIntent(appContext, remoteViews, R.id.addTaskButton, widget.getSystemId(), false, addTaskIntent, cls);
                    }
                    int refreshWidgetId = widget.getSystemId();
                    // The refresh button broadcasts APPWIDGET_REFRESH to the provider class, keyed
                    // by this widget's system id.
                    Intent refreshIntent = new Intent(appContext, cls);
                    refreshIntent.setAction("com.zalranix.takewith.APPWIDGET_REFRESH");
                    refreshIntent.putExtra("appWidgetId", refreshWidgetId);
                    refreshIntent.setData(WidgetUtils.buildWidgetUri(refreshIntent, refreshWidgetId));
                    remoteViews.setOnClickPendingIntent(R.id.refreshButton, PendingIntent.getBroadcast(appContext, (int) System.currentTimeMillis(), refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                    // The views go to this consumer's appWidgetId, whereas every intent above is
                    // keyed by widget.getSystemId().
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
                // Both the drawn path and the skipped calendar path reach this. new Handler()
                // binds to the calling thread's Looper, so accept must run on a thread that has
                // one.
                new Handler().postDelayed(new WidgetUpdateTask(appWidgetManager, appWidgetId, 0), 1000L);
                return;
            default:
                // The error's content is never read. Only whether an auth token is stored decides
                // which layout appears.
                Throwable error = (Throwable) it;
                Intrinsics.checkNotNullParameter(error, "it");
                SyncPreferences syncPreferences = taskListWidgetProvider.preferences;
                if (syncPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                // A non-empty stored token selects the error layout with a configure button, and
                // an empty token selects the sign-in layout.
                if (syncPreferences.getAuthToken().length() > 0) {
                    if (taskListWidgetProvider.widgetViewBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetViewBuilder");
                        throw null;
                    }
                    AppComponent appComponent = App.appComponent;
                    Context appContext = AppLocator.getAppContext();
                    Class<?> cls = taskListWidgetProvider.getClass();
                    RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_error);
                    // No Widget record exists on this path, so the settings intent uses the
                    // consumer's own appWidgetId.
                    WidgetUtils.bindSettingsIntent(appContext, remoteViews, R.id.configureButton, appWidgetId, cls);
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                } else {
                    if (taskListWidgetProvider.widgetViewBuilder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetViewBuilder");
                        throw null;
                    }
                    AppComponent appComponent = App.appComponent;
                    Context appContext = AppLocator.getAppContext();
                    Class<?> cls = taskListWidgetProvider.getClass();
                    RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.widget_not_authorized);
                    int loginIndex = LoginActivity.DEFAULT_INDEX;
                    Intent createLoginIntent = NetworkUtils.createLoginIntent(appContext);
                    CalendarUtils3.bindClickIntent(appContext, remoteViews, R.id.signInButton, this.appWidgetId, false, createLoginIntent, cls);
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
                // The follow-up task is created with mode 1 here, against 0 on the success path.
                new Handler().postDelayed(new WidgetUpdateTask(appWidgetManager, appWidgetId, 1), 1000L);
                return;
        }
    }
}
