/*
 * One class serves as both an RxJava Function and a Consumer, and its kind chooses the step, so a
 * single type can be passed to map and to the error callback of a widget load. apply casts target
 * to WidgetRepository and either fills in the widget's data text synchronously or builds the
 * widget's task list. accept casts target to WidgetSettingsViewModel and installs a new task-list
 * widget there. A kind used with the other method or target fails with a ClassCastException.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.model.widget.WidgetWithTasks;

import java.util.ArrayList;
import java.util.Date;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Steps of loading a widget row, by kind: 6 maps the loaded widget (target: the WidgetRepository)
 * to itself with its data text filled in, the text its header and settings show; 10 maps it
 * (target: the WidgetRepository) to the widget with the tasks its list shows; 7 takes the
 * failed load (target: the WidgetSettingsViewModel): no row for the widget yet, so a new widget
 * for its system id is set up.
 */
public final class IndexedCallback implements Function, Consumer {
    public final Object target;
    /**
     * Only apply tests kind, and only against 10; accept never reads it.
     */
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object result) {
        Widget widget = (Widget) result;
        Intrinsics.checkNotNullParameter(widget, "widget");
        WidgetRepository repository = (WidgetRepository) this.target;
        // Any kind other than 10 takes the data-text path below, not only 6.
        if (this.kind == 10) {
            return loadTasks(repository, widget);
        }
        // The text is looked up the same way as for the settings screen; this runs on the
        // scheduler the row was loaded on, so the lookup may block.
        String dataText = (String) Single.create(new ContinuationDispatcher(widget.getDataType(), widget.getDataValue(), repository, 8)).blockingGet();
        // The widget is changed in place and then returned, so later steps see the text on the
        // same object.
        widget.setDataText(dataText);
        return widget;
    }

    /**
     * The tasks of the widget's data type, finished ones only when the widget shows them; one
     * ungrouped row per task, with the task's sub-tasks as its children.
     */
    private static WidgetWithTasks loadTasks(WidgetRepository repository, Widget widget) {
        TaskFilter.Companion filters = TaskFilter.Companion;
        String dataValue = widget.getDataValue();
        TaskFilter filter;
        // The data type picks the filter, and dataValue matters only for categories and the
        // default priority case.
        switch (widget.getDataType()) {
            case TODAY:
                filter = filters.getTodayFilter();
                break;
            case DAYS_7:
                // The seven-day filter is anchored at the start of today, read from the device
                // clock each time the list is loaded.
                filter = filters.getSevenDaysFilter(DateUtils.startOfDay(new Date()));
                break;
            case CALENDAR:
                filter = filters.getCalendarFilter();
                break;
            case CATEGORIES:
                filter = filters.getCategoryFilter(dataValue);
                break;
            case NOTES:
                filter = filters.getNotesFilter(null);
                break;
            default:
                // A non-numeric value throws NumberFormatException, as the widget's add button does.
                filter = filters.getPriorityFilter(TaskPriorityCompanion.fromValue(Integer.parseInt(dataValue)));
                break;
        }
        // This is applied after the filter is chosen, for every data type, so the widget's
        // show-finished setting always decides whether finished tasks are included.
        filter.setIncludeFinished(widget.getShowFinished());
        ArrayList<Task> tasks = repository.todayTaskRepository.taskSource.loadTasks(filter);
        ArrayList items = new ArrayList(tasks.size());
        // index is the task's place in the loaded order, so the rows keep the order that loadTasks
        // returned.
        for (int index = 0; index < tasks.size(); index++) {
            Task task = tasks.get(index);
            // The sub-tasks go into a new ArrayList, so the row holds its own list rather than the
            // task's.
            items.add(new GroupEntry(new TaskListItem(task, index), new ArrayList(task.getSubTasks())));
        }
        // GroupType.NONE marks the rows as ungrouped, and the filter that produced them travels
        // with the result.
        return new WidgetWithTasks(widget, new ResultPair(items, GroupType.NONE), filter);
    }

    @Override
    public final void accept(Object error) {
        // The error is only null-checked and its type is never read, so any failed load leads to a
        // new widget.
        Intrinsics.checkNotNullParameter(error, "it");
        WidgetSettingsViewModel viewModel = (WidgetSettingsViewModel) this.target;
        Widget widget = new Widget(viewModel.widgetId, WidgetType.TASK_LIST);
        // The widget is assigned before pendingSubscriptions is set, so observers called by
        // setValue already find it in viewModel.widget.
        viewModel.widget = widget;
        viewModel.pendingSubscriptions.setValue(widget);
    }
}
