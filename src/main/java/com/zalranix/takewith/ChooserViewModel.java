package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * View model of the due-date picker: the picked day and time (date), what may be edited, and the
 * picked time as text for the time button, kept up to date from date.
 */
public final class ChooserViewModel extends ViewModel {
    public final BehaviorSubject date = BehaviorSubject.create();
    public final ObservableValue allDay = new ObservableValue();
    public final ObservableValue formattedDate = new ObservableValue();
    public final String dateFormat;
    public boolean canSetAllDay;
    public boolean canEditTime;
    public DateType dateType;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ChooserViewModel() {
        this.dateFormat = AppLocator.getPreferences().is24HourFormat() ? "HH:mm" : "h:mm a";
        this.disposables.add(this.date.subscribe(new DispatchUpdatesListener(this, 23)));
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
