/*
 * Supplies the rows of a home-screen task list widget. onDataSetChanged blocks on a Room query for
 * this widget's row, then stores its settings, a theme built from its style and the grouped task
 * entries; getCount and getViewAt read that state afterward. Each row is built once as
 * RemoteViews, either a section header or a task line with status, date, subtask count, icons and
 * click intents, and cached by group id until the next refresh or onDestroy. Positions out of
 * range, or any position before a widget has loaded, yield a fixed error view with a settings
 * button.
 */
package com.zalranix.takewith;

import androidx.room.RoomSQLiteQuery;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import io.reactivex.internal.util.ExceptionHelper;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.model.widget.WidgetWithTasks;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;
import com.zalranix.takewith.widget.TaskListWidgetProvider;
import com.zalranix.takewith.widget.TaskListWidgetService;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public final class TaskListWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Read from the is24HourFormat preference at construction and on each refresh, and passed to
     * the date formatter for every task row.
     */
    public boolean compactDates;
    public final Context context;
    public GroupType groupType;
    /**
     * Rows from the last successful refresh; each entry pairs a group item with its child tasks,
     * whose count appears on task rows.
     */
    public ArrayList<GroupEntry<TaskItem, ArrayList<Task>>> items;
    /**
     * Set together with items in onDataSetChanged so it equals items.size(); getCount and the
     * bounds check in getViewAt rely on it.
     */
    public int itemCount;
    /**
     * Built once in the constructor and returned whenever a row cannot be built from loaded data.
     */
    public final RemoteViews errorView;
    public TaskFilter taskFilter;
    /**
     * Built rows keyed by group id; cleared at the start of each refresh and in onDestroy, so rows
     * are rebuilt from the new data.
     */
    public final LongSparseArray<RemoteViews> viewCache;
    /**
     * Taken from the appWidgetId extra, default 0; used to look up this widget's row and to bind
     * the error view's settings button.
     */
    public final int appWidgetId;
    /**
     * Null until the first successful refresh; getViewAt returns the error view while it is null.
     */
    public Widget widget;
    /**
     * Rebuilt from the widget's theme style on each refresh; all row colors are resolved against
     * it.
     */
    public Resources.Theme widgetTheme;
    public final TaskListWidgetService service;

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onCreate() {
    }

    /**
     * Sets defaults so the factory can answer before the first refresh: an empty list with count
     * 0, no grouping, a today-screen filter and the error view. Throws if the service's
     * preferences or widgetViewBuilder are still unset.
     */
    public TaskListWidgetFactory(TaskListWidgetService service, Context context, Intent intent) {
        this.service = service;
        this.context = context;
        this.viewCache = new LongSparseArray<>();
        SyncPreferences syncPreferences = service.preferences;
        if (syncPreferences == null) {
            Intrinsics.throwUninitialized("preferences");
            throw null;
        }
        this.compactDates = syncPreferences.is24HourFormat();
        this.taskFilter = new TaskFilter(ScreenType.TODAY, GroupType.NONE, TaskType.ALL, null, null, null, null, null, true, false, false, false, false);
        this.items = new ArrayList<>();
        this.groupType = GroupType.NONE;
        this.appWidgetId = intent.getIntExtra("appWidgetId", 0);
        if (service.widgetViewBuilder == null) {
            Intrinsics.throwUninitialized("widgetViewBuilder");
            throw null;
        }
        RemoteViews errorViews = new RemoteViews(context.getPackageName(), R.layout.widget_error);
        // The error view's button opens the settings for this appWidgetId.
        WidgetUtils.bindSettingsIntent(context, errorViews, R.id.configureButton, this.appWidgetId, TaskListWidgetProvider.class);
        this.errorView = errorViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public long getItemId(int i) {
        // The position serves as the id, e.g. row 3 has id 3.
        return i;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public RemoteViews getViewAt(int i) {
        // Covers calls before data has loaded and positions past the current list, e.g. position 5
        // when itemCount is 5.
        if (this.widget == null || i < 0 || i >= this.itemCount) {
            return this.errorView;
        }
        GroupEntry<TaskItem, ArrayList<Task>> groupEntry = this.items.get(i);
        TaskItem item = groupEntry.group;
        // Rows are cached by the group's id, not by position, so entries with the same group id
        // share one built view until the cache is cleared.
        RemoteViews cachedViews = this.viewCache.get(item.getGroupId());
        if (cachedViews != null) {
            return cachedViews;
        }
        RemoteViews remoteViews;
        if (item instanceof TaskSectionData) {
            if (this.service.widgetViewBuilder == null) {
                Intrinsics.throwUninitialized("widgetViewBuilder");
                throw null;
            }
            Context context = this.context;
            Widget widget = this.widget;
            if (widget == null) {
                Intrinsics.throwUninitialized("widget");
                throw null;
            }
            Resources.Theme theme = this.widgetTheme;
            if (theme == null) {
                Intrinsics.throwUninitialized("widgetTheme");
                throw null;
            }
            TaskSectionData sectionData = (TaskSectionData) item;
            TypedValue accentValue = new TypedValue();
            // The accent attribute resolves to a color resource id, which ContextCompat turns into
            // the header's text color.
            theme.resolveAttribute(R.attr.colorAccentCustom, accentValue, true);
            int accentColorRes = accentValue.resourceId;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list_item_task_section);
            // Inflating the layout locally gives applyTextStyle a View of the same layout
            // alongside the RemoteViews it updates.
            View appliedView = remoteViews.apply(context, null);
            remoteViews.setTextViewText(R.id.nameTextView, sectionData.text);
            remoteViews.setTextColor(R.id.nameTextView, ContextCompat.getColor(context, accentColorRes));
            WidgetViewStyler.applyTextStyle(remoteViews, appliedView, widget, R.id.nameTextView);
        } else {
            if (this.service.widgetViewBuilder == null) {
                Intrinsics.throwUninitialized("widgetViewBuilder");
                throw null;
            }
            Context context = this.context;
            Widget widget = this.widget;
            if (widget == null) {
                Intrinsics.throwUninitialized("widget");
                throw null;
            }
            Resources.Theme theme = this.widgetTheme;
            if (theme == null) {
                Intrinsics.throwUninitialized("widgetTheme");
                throw null;
            }
            GroupType groupType = this.groupType;
            TaskFilter taskFilter = this.taskFilter;
            boolean compactDates = this.compactDates;
            ArrayList<Task> subTasks = groupEntry.children;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_list_item_task);
            View appliedView = remoteViews.apply(context, null);
            // transparency percentage mapped to a 0..255 alpha
            int iconAlpha = widget.getTransparent() * 255 / 100;
            TypedValue primaryValue = new TypedValue();
            // Primary and secondary text colors are resolved once per row and reused for the
            // title, date, count and icon tints below.
            theme.resolveAttribute(R.attr.textColorPrimary, primaryValue, true);
            int primaryColorRes = primaryValue.resourceId;
            TypedValue secondaryValue = new TypedValue();
            theme.resolveAttribute(R.attr.textColorSecondary, secondaryValue, true);
            int secondaryColorRes = secondaryValue.resourceId;
            int primaryColor = ContextCompat.getColor(context, primaryColorRes);
            int secondaryColor = ContextCompat.getColor(context, secondaryColorRes);
            // Only task items fill in the layout; any other item leaves the task layout as
            // inflated.
            if (item instanceof TaskItem) {
                Task task = ((TaskItem) item).task;
                remoteViews.setTextViewText(R.id.nameTextView, task.getTitle());
                WidgetViewStyler.applyTextStyle(remoteViews, appliedView, widget, R.id.nameTextView);
                // 17 = strike-through + anti-alias, 1 = anti-alias only
                if (task.isDone()) {
                    remoteViews.setTextColor(R.id.nameTextView, secondaryColor);
                    remoteViews.setInt(R.id.nameTextView, "setPaintFlags", 17);
                } else {
                    remoteViews.setTextColor(R.id.nameTextView, primaryColor);
                    remoteViews.setInt(R.id.nameTextView, "setPaintFlags", 1);
                }
                // The check box icon and its tint follow the same done state as the title, so a
                // done task shows a greyed, checked box.
                if (task.isDone()) {
                    remoteViews.setImageViewResource(R.id.doneTaskImageView, R.drawable.ic_check_box_outline_black_24);
                    remoteViews.setInt(R.id.doneTaskImageView, "setColorFilter", secondaryColor);
                } else {
                    remoteViews.setImageViewResource(R.id.doneTaskImageView, R.drawable.ic_check_box_blank_outline_black_24);
                    remoteViews.setInt(R.id.doneTaskImageView, "setColorFilter", primaryColor);
                }
                // The formatter gets the screen type and grouping from the last refresh plus the
                // time-format flag; the result decides whether the date line is shown.
                String dateTimeText = TaskDateFormatter.getDateTimeText(context, taskFilter.getScreenType(), groupType, task, compactDates);
                if (dateTimeText == null || dateTimeText.length() == 0) {
                    // Rows without a date collapse that line.
                    remoteViews.setViewVisibility(R.id.dateTimeTextView, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.dateTimeTextView, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.dateTimeTextView, dateTimeText);
                    remoteViews.setTextColor(R.id.dateTimeTextView, secondaryColor);
                    WidgetViewStyler.applyTextStyle(remoteViews, appliedView, widget, R.id.dateTimeTextView);
                    if (task.isDone()) {
                        remoteViews.setInt(R.id.dateTimeTextView, "setPaintFlags", 17);
                    } else {
                        remoteViews.setInt(R.id.dateTimeTextView, "setPaintFlags", 1);
                    }
                }
                // The subtask count shows only when details are enabled and there is at least one
                // child task; e.g. three children show "3", none hides the view.
                if (widget.getShowDetails()) {
                    int size = subTasks.size();
                    if (size > 0) {
                        remoteViews.setTextViewText(R.id.subTaskCountTextView, String.valueOf(size));
                        remoteViews.setTextColor(R.id.subTaskCountTextView, secondaryColor);
                        WidgetViewStyler.applyTextStyle(remoteViews, appliedView, widget, R.id.subTaskCountTextView);
                        remoteViews.setViewVisibility(R.id.subTaskCountTextView, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.subTaskCountTextView, View.GONE);
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.subTaskCountTextView, View.GONE);
                }
                // The marker is tinted with the priority's own color and faded by the same alpha
                // as the other icons.
                if (task.getPriority() != TaskPriority.NONE) {
                    remoteViews.setInt(R.id.priorityColorView, "setColorFilter", ContextCompat.getColor(context, task.getPriority().colorRes));
                    remoteViews.setInt(R.id.priorityColorView, "setImageAlpha", iconAlpha);
                    remoteViews.setViewVisibility(R.id.priorityColorView, View.VISIBLE);
                } else {
                    // Unlike the other icons, the priority marker keeps its space, so titles stay
                    // aligned across rows.
                    remoteViews.setViewVisibility(R.id.priorityColorView, View.INVISIBLE);
                }
                if (task.isNote()) {
                    remoteViews.setInt(R.id.ideaImageView, "setColorFilter", secondaryColor);
                    remoteViews.setInt(R.id.ideaImageView, "setImageAlpha", iconAlpha);
                    remoteViews.setViewVisibility(R.id.ideaImageView, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.ideaImageView, View.GONE);
                }
                if (task.isCalendarTask()) {
                    remoteViews.setInt(R.id.calendarImageView, "setColorFilter", secondaryColor);
                    remoteViews.setInt(R.id.calendarImageView, "setImageAlpha", iconAlpha);
                    remoteViews.setViewVisibility(R.id.calendarImageView, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.calendarImageView, View.GONE);
                }
                // The done-toggle intent carries the task id and the time of its current
                // done-state date, and is bound to this widget's system id.
                Intent intent = new Intent();
                intent.setAction("done_task");
                intent.putExtra("taskId", task.getId());
                intent.putExtra("doneDate", task.getDoneState().getStateDate().getTime());
                CalendarUtils3.bindClickIntent(context, remoteViews, R.id.doneTaskImageView, widget.getSystemId(), true, intent, TaskListWidgetProvider.class);
                // The start date tells which occurrence of a recurring task is shown.
                Intent infoIntent = new Intent(context, TaskInfoActivity.class);
                infoIntent.putExtra("taskId", task.getId());
                if (task.getStartDate() != null) {
                    infoIntent.putExtra("relationDate", task.getStartDate().getTime());
                }
                // CLEAR_TOP reuses an existing TaskInfoActivity by clearing what lies above it,
                // and EXCLUDE_FROM_RECENTS keeps the opened screen out of the recents list.
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CalendarUtils3.bindClickIntent(context, remoteViews, R.id.itemLayout, widget.getSystemId(), true, infoIntent, TaskListWidgetProvider.class);
            }
        }
        // Both branches store the built row, so later calls for the same group id return it until
        // the next refresh.
        this.viewCache.put(item.getGroupId(), remoteViews);
        return remoteViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getCount() {
        return this.itemCount;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDataSetChanged() {
        TaskListWidgetService service = this.service;
        try {
            // Clearing first means rows are rebuilt even if the refresh below fails and the old
            // list is kept.
            this.viewCache.clear();
            WidgetRepository widgetRepository = service.widgetRepository;
            if (widgetRepository == null) {
                Intrinsics.throwUninitialized("widgetRepository");
                throw null;
            }
            int appWidgetId = this.appWidgetId;
            WidgetDao widgetDao = widgetRepository.widgetDao;
            // Fetches at most one widget row for this appWidgetId; the query runs on the io
            // scheduler and its result is mapped with the repository into the WidgetWithTasks read
            // below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM widget WHERE systemId = ? LIMIT 1", 1);
            query.bindLong(1, appWidgetId);
            io.reactivex.Single subscribedSingle = RoomObservables.createSingle(new RoomQueryRunner(2, widgetDao, query)).subscribeOn(Schedulers.io());
            IndexedCallback mapper = new IndexedCallback(widgetRepository, 10);
            io.reactivex.Single single = subscribedSingle.map(mapper).observeOn(AndroidSchedulers.mainThread());
            BlockingObserver observer = new BlockingObserver(1);
            single.subscribe(observer);
            // block until the widget data has been delivered
            if (observer.getCount() != 0L) {
                try {
                    observer.await();
                } catch (InterruptedException e) {
                    // On interruption the observer is marked cancelled and its subscription
                    // disposed before the exception is rethrown, so the pending query result is
                    // dropped.
                    observer.cancelled = true;
                    Disposable upstream = observer.upstream;
                    if (upstream != null) {
                        upstream.dispose();
                    }
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
            // A query error is rethrown here and lands in the catch below, before any field is
            // changed, so the previous widget, filter and rows stay in place.
            Throwable error = observer.error;
            if (error != null) {
                throw ExceptionHelper.wrapOrThrow(error);
            }
            WidgetWithTasks widgetWithTasks = (WidgetWithTasks) observer.value;
            SyncPreferences syncPreferences = service.preferences;
            if (syncPreferences == null) {
                Intrinsics.throwUninitialized("preferences");
                throw null;
            }
            this.compactDates = syncPreferences.is24HourFormat();
            this.widget = widgetWithTasks.getWidget();
            this.taskFilter = widgetWithTasks.getTaskFilter();
            Context context = this.context;
            Widget widget = this.widget;
            if (widget == null) {
                Intrinsics.throwUninitialized("widget");
                throw null;
            }
            // A fresh theme per refresh applies the widget's current style, so row colors follow a
            // changed theme setting.
            Resources.Theme theme = context.getResources().newTheme();
            theme.applyStyle(widget.getThemeStyle().styleRes, true);
            this.widgetTheme = theme;
            // items and itemCount are set together so getCount matches the list that getViewAt
            // indexes.
            ArrayList<GroupEntry<TaskItem, ArrayList<Task>>> taskItems = (ArrayList) widgetWithTasks.getTasksData().items;
            this.items = taskItems;
            this.itemCount = taskItems.size();
            this.groupType = widgetWithTasks.getTasksData().groupType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDestroy() {
        // Drops the built rows; the other loaded state is left as it is.
        this.viewCache.clear();
    }
}
