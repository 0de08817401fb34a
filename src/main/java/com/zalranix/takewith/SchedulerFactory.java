/*
 * Builds a new object on every get, chosen by kind: kind 0 wraps a TaskLoader taken from second in
 * a TodayTaskRepository, and any other kind builds a TaskLoader from the four providers in order.
 * The module argument is accepted but not stored, and kind 0 never reads first, third or fourth.
 */
package com.zalranix.takewith;

/** Provider of the app graph built from four providers: kind 0 TodayTaskRepository, kind 1 TaskLoader. */
public final class SchedulerFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;

    public SchedulerFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // task dao, TaskLoader, remind utils, recurrence helper
            return new TodayTaskRepository((TaskLoader) second.get());
        }
        return new TaskLoader((TaskDao) first.get(), (DoneStateDao) second.get(), (TaskRecurrenceHelper) third.get(), (CalendarTaskLoader) fourth.get());
    }
}
