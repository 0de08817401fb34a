/*
 * Helpers reached through TaskPriority.Companion. show opens the priority picker through
 * LockTypeCompanion.TYPE_ONE, and fromValue maps a stored value through Priority2, as
 * TaskPriority.fromCode2 does.
 */
package com.zalranix.takewith;

/** Companion of TaskPriority. */
public final class TaskPriorityCompanion {

    /** Asks for a priority in a dialog with the given one checked; the picked one goes to onSelected. */
    public final void show(android.content.Context context, TaskPriority priority, kotlin.jvm.functions.Function1 onSelected) {
        LockTypeCompanion.TYPE_ONE.showPriorityDialog(context, priority, onSelected);
    }

    /** An unknown value gives NONE. */
    public static TaskPriority fromValue(int value) {
        return Priority2.fromCode(value);
    }
}
