package com.zalranix.takewith;

import androidx.collection.ArrayMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind chooses which related-entity loader fills the map. 0 loads recurrence rules, 1 loads
 * reminders, and any other value loads user files.
 */
public final class TaskRelationsCallback implements Function1 {
    public final int kind;
    public final TaskDao handler;

    public TaskRelationsCallback(TaskDao taskDao, int i) {
        this.kind = i;
        this.handler = taskDao;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument is cast before the switch, so an input that is not an ArrayMap fails
        // for every kind.
        ArrayMap map = (ArrayMap) p0;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.handler.loadRecurrenceRules(map);
                return unit;
            case 1:
                this.handler.loadReminders(map);
                return unit;
            default:
                this.handler.loadUserFiles(map);
                return unit;
        }
    }
}
