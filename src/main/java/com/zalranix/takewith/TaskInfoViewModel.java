/*
 * Pulls its collaborators from the app component at construction and keeps every subscription in
 * one CompositeDisposable, which onCleared disposes. The activity sets task and relationDate, then
 * calls loadLists. loadLists pushes the sub-task and place streams into LiveData. Sub-task edits
 * are saved by subscribing to the repository's save streams.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;

import java.util.Date;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State of TaskInfoActivity: the task shown for a day (relationDate), its sub-tasks, files, places
 * and things, and the services its actions use.
 */
public final class TaskInfoViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData taskData = new MutableLiveData();
    public final MutableLiveData subTasks = new MutableLiveData();
    public final MutableLiveData places = new MutableLiveData();
    public final MutableLiveData things = new MutableLiveData();
    public final MutableLiveData searchResults = new MutableLiveData();
    public final MutableLiveData lastResult = new MutableLiveData();
    public final Context context;
    public final TaskRepository repository;
    public final PlaceRepository placeRepository;
    public final TaskRecurrenceHelper recurrenceUtils;
    public final VibratorHelper vibrationUtils;
    public final SettingsStore storageManager;
    public final User settings;
    public Task task;
    public Date relationDate;
    public boolean loaded;

    /**
     * Every provider is asked once, here, so the model keeps the same instances for its whole
     * life.
     */
    public TaskInfoViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.context = (Context) component.contextProvider.get();
        this.repository = (TaskRepository) component.taskRepositoryProvider.get();
        this.placeRepository = (PlaceRepository) component.placeRepositoryProvider.get();
        this.recurrenceUtils = (TaskRecurrenceHelper) component.recurrenceUtilsProvider.get();
        this.vibrationUtils = (VibratorHelper) component.vibrationUtilsProvider.get();
        this.storageManager = (SettingsStore) component.fileSyncerProvider.get();
        // The current user is read once and stored in a final field, so a later change of user
        // does not reach this model.
        this.settings = UserSession.getApp().getCurrentUser();
    }

    public final TaskRepository getRepository() {
        return this.repository;
    }

    /** Follows the shown task's sub-tasks (done states of relationDate) and places. */
    public final void loadLists(String taskId) {
        // relationDate is read when loadLists runs, so it must be set first. Changing it
        // afterwards does not alter the stream that is already running.
        this.disposables.add(this.repository.getSubTasksWithState(taskId, this.relationDate).subscribe(this.subTasks::setValue));
        this.disposables.add(this.placeRepository.observePlacesForTask(taskId).subscribe(this.places::setValue));
    }

    public final void updateSubTask(SubTask subTask) {
        // A save starts only when subscribed. Holding the subscription lets onCleared cancel it if
        // it is still pending.
        this.disposables.add(this.repository.saveSubTask(subTask).subscribe());
    }

    public final void updateSubTasks(List subTasks) {
        // Saves the whole list through one repository call rather than one save per sub-task.
        this.disposables.add(this.repository.saveSubTasks(subTasks).subscribe());
    }

    @Override
    public final void onCleared() {
        // Stops every stream started by loadLists and any pending save. The LiveData fields keep
        // their last values.
        this.disposables.dispose();
    }
}
