/*
 * Maps each emission to a fresh list of menu items, one per entry of filters, in the list's order.
 * Each filter type is matched to a priority, and the user's tasks of that priority are counted
 * through the DAO at that moment.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each change of the task tables into the rows of the filters menu section, one per filter
 * type, keyed by the filter id that FilterTasksFragment reads back, with the count of the user's
 * open tasks of that priority.
 */
public final class TaskFilterFunction implements Function {
    public final int userId;
    public final List filters;
    public final TaskRepository taskRepository;

    public TaskFilterFunction(int userId, List filters, TaskRepository taskRepository) {
        this.userId = userId;
        this.filters = filters;
        this.taskRepository = taskRepository;
    }

    @Override
    public final Object apply(Object tasks) {
        ArrayList items = new ArrayList();
        for (Object filter : this.filters) {
            FilterType filterType = (FilterType) filter;
            TaskPriority priority = TaskPriority.NONE;
            // Compares the filter type's value with every priority's value. If several match, the
            // last one wins; if none matches, priority stays NONE.
            for (TaskPriority each : TaskPriority.values()) {
                if (each.value == filterType.value) {
                    priority = each;
                }
            }
            // Runs one count query per filter on every emission, so n filters cost n queries.
            int count = this.taskRepository.taskDao.countTasksByPriority(this.userId, priority);
            // The filter id becomes the item key as a string, and the title is resolved through
            // the app's resources.
            items.add(new MenuItemData(String.valueOf(filterType.id), UserSession.getApp().getString(filterType.getTitleResId()), count));
        }
        return items;
    }
}
