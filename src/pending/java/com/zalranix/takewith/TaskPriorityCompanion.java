package com.zalranix.takewith;

/** Companion of TaskPriority. */
public final class TaskPriorityCompanion {

    /** An unknown value gives NONE. */
    public static TaskPriority fromValue(int value) {
        return Priority2.fromCode(value);
    }
}
