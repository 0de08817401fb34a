/*
 * Reads the task already held by TaskDetailsViewModel, sets its snooze date and CREATE state, and
 * saves it through TaskRepository. The save's observer is added to compositeDisposable, which
 * onCleared disposes, so a pending save is tied to the view model's life. The three services come
 * from the app component when the view model is built, so that component must exist before then.
 * The task must already be loaded in the parent before snooze is called.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;

import com.zalranix.takewith.datasource.db.table.Task;

import io.reactivex.disposables.CompositeDisposable;

/** State of SnoozeActivity: the reminded task, loaded by id, and the services that reschedule it. */
public final class SnoozeViewModel extends TaskDetailsViewModel {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData finishEvent = new MutableLiveData();
    public final TaskRepository taskRepository;
    public final NotificationUtils notificationUtils;
    public final TaskRecurrenceHelper recurrenceUtils;
    public String taskId;
    public String reminderId;
    public long doneDate;

    public SnoozeViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        this.notificationUtils = (NotificationUtils) component.notificationUtilsProvider.get();
        this.recurrenceUtils = (TaskRecurrenceHelper) component.recurrenceUtilsProvider.get();
    }

    public final Task getTask() {
        return getTaskHolder();
    }

    /** Snoozes the reminded task for the given minutes; onSaved runs once the snooze is stored. */
    public final void snooze(int minutes, kotlin.jvm.functions.Function0 onSaved) {
        Task task = getTask();
        // Multiplying by 60000L makes the product a long, so large minute counts cannot overflow
        // int. For example, 15 minutes gives now plus 900000 ms.
        task.setSnoozeDate(new java.util.Date(System.currentTimeMillis() + minutes * 60000L));
        task.setSnoozeState(SnoozeState.CREATE);
        CallbackObserver observer = new CallbackObserver(new SnoozeViewModelLoadCallback(onSaved, 6));
        this.taskRepository.saveTask(task).subscribe(observer);
        this.compositeDisposable.add(observer);
    }

    @Override
    public final void onCleared() {
        this.compositeDisposable.dispose();
    }
}
