/*
 * Loads today's tasks by passing TaskFilter's today filter to the TaskLoader. The list comes back
 * directly, so the call blocks for as long as loadTasks does.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.model.TaskFilter;
import java.util.List;

/** Today's tasks, for the start-of-day planner. */
public final class TodayTaskRepository {

    public final TaskLoader taskSource;

    public TodayTaskRepository(TaskLoader taskSource) {
        this.taskSource = taskSource;
    }

    public final List<Task> getTodayTasks() {
        return taskSource.loadTasks(TaskFilter.Companion.getTodayFilter());
    }
}
