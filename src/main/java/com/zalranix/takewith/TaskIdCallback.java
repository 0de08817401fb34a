/*
 * Callback interface that receives a task id string through its single method.
 */
package com.zalranix.takewith;

public interface TaskIdCallback {
    void onTaskId(String id);
}
