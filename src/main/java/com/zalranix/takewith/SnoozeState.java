/*
 * Two values telling whether a task's snooze entry is to be created or removed.
 */
package com.zalranix.takewith;

/** What happens to a task's snooze entry. */
public enum SnoozeState {
    CREATE,
    DELETE
}
