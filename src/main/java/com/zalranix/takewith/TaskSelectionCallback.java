/*
 * Single-method callback that passes a task id to whoever implements it.
 */
package com.zalranix.takewith;

/** Receives the id of a chosen task. */
public interface TaskSelectionCallback {
    void invoke(String taskId);
}
