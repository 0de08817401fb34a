/*
 * Gets the repository and the device's 24-hour setting from the app component once, at
 * construction. The dialog and the date picker that share this model read and set the task and
 * picker fields. Subscriptions go into disposables, which onCleared disposes.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Calendar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One task being acted on from a dialog (deleted, changed), and the state of the date and time
 * picker opened for it.
 */
public final class TaskViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final TaskRepository taskRepository;
    public final boolean is24HourMode;
    public Task task;
    /**
     * Starts at the moment of construction, in the default time zone and locale, until the picker
     * changes it.
     */
    public Calendar selectedDate = Calendar.getInstance();
    public boolean allDay;
    public boolean canSetAllDay;
    public DateType dateType;

    public TaskViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        // Read once, so a change of the system setting while the model lives is not picked up.
        this.is24HourMode = DateFormat.is24HourFormat((Context) component.contextProvider.get());
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
