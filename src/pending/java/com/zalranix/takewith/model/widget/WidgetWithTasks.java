package com.zalranix.takewith.model.widget;

import com.zalranix.takewith.Checks;
import com.zalranix.takewith.ResultPair;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.TaskFilter;

/**
 * Holds a widget together with its task data and the filter used for it; all three are required.
 */
public final class WidgetWithTasks {
	private final Widget widget;
	private final ResultPair tasksData;
	private final TaskFilter taskFilter;

	public WidgetWithTasks(Widget widget, ResultPair tasksData, TaskFilter taskFilter) {
		Checks.checkNotNullParameter(widget, "widget");
		Checks.checkNotNullParameter(tasksData, "tasksData");
		Checks.checkNotNullParameter(taskFilter, "taskFilter");
		this.widget = widget;
		this.tasksData = tasksData;
		this.taskFilter = taskFilter;
	}

	public TaskFilter getTaskFilter() {
		return taskFilter;
	}

	public ResultPair getTasksData() {
		return tasksData;
	}

	public Widget getWidget() {
		return widget;
	}
}
