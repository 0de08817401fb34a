/*
 * Holds a task list and a flag for layouts. Nothing here ties hasTasks to tasksData, so whoever
 * sets the list must set the flag too.
 */
package com.zalranix.takewith;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Today's tasks (MultiModeHandler kind 24 fills them) and whether there are any. */
public final class TodayTasksViewModel extends ViewModel {
    public final MutableLiveData tasksData = new MutableLiveData();
    public final ObservableBoolean hasTasks = new ObservableBoolean();
}
