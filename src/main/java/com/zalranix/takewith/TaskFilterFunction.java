package com.zalranix.takewith;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each change of the task tables into the rows of the filters menu section, one per filter
 * type, keyed by the filter id that FilterTasksFragment reads back.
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
            items.add(new MenuItemData(String.valueOf(((FilterType) filter).id)));
        }
        return items;
    }
}
