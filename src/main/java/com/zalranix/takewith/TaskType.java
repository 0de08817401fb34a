/*
 * Three kinds of entry a filter can show: all entries, tasks only, or notes only.
 */
package com.zalranix.takewith;

/** Kind of the entries a task filter shows. */
public enum TaskType {
    ALL,
    TASK,
    NOTE
}
