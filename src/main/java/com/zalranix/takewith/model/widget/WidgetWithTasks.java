/*
 * Immutable grouping of a widget record, its task data pair and its task filter. The constructor
 * passes each one to Intrinsics.checkParameterNotNull, and each getter returns its field
 * unchanged.
 */
package com.zalranix.takewith.model.widget;

import com.zalranix.takewith.ResultPair;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.model.TaskFilter;
import com.zalranix.takewith.Intrinsics;

public final class WidgetWithTasks {
	private final Widget widget;
	private final ResultPair tasksData;
	private final TaskFilter taskFilter;

	/**
	 * The three references are stored exactly as passed in.
	 */
	public WidgetWithTasks(Widget widget, ResultPair tasksData, TaskFilter taskFilter) {
		Intrinsics.checkParameterNotNull(widget, "widget");
		Intrinsics.checkParameterNotNull(tasksData, "tasksData");
		Intrinsics.checkParameterNotNull(taskFilter, "taskFilter");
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
