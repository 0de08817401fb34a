/*
 * Holds one task and a LiveData for it. getTaskHolder returns task, or throws
 * UninitializedPropertyAccessException while task is still unassigned, as a Kotlin lateinit read
 * would.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.zalranix.takewith.datasource.db.table.Task;

/** Base of the view models that show one loaded task; MultiModeHandler kind 20 fills it. */
public class TaskDetailsViewModel extends ViewModel {
    public final MutableLiveData taskData = new MutableLiveData();
    public Task task;

    public final Task getTaskHolder() {
        Task task = this.task;
        if (task != null) {
            return task;
        }
        Intrinsics.throwUninitializedPropertyAccessException("task");
        // Never reached, because the call above always throws.
        throw null;
    }
}
