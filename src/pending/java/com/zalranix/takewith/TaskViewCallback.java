/*
 * Declares a data-changed notification and a task listener setter.
 */
package com.zalranix.takewith;

public interface TaskViewCallback {
    void onDataChanged();

    void setListener(TaskListener taskListener);
}
