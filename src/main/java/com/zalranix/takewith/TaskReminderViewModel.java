/*
 * Holds the editing state of a task's schedule: text fields, start and end dates, recurrence
 * settings and a reminder list. The constructor takes preferences and a recurrence helper from the
 * app component and subscribes handlers to both date subjects; onCleared disposes those
 * subscriptions. updateEndDate emits the new end date, recalculates the skip flags from whether
 * start and end fall on the same day, then calls rebuildReminders. That method either filters the
 * current reminders by those flags or, when there are none, seeds default reminders.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.zalranix.takewith.datasource.db.table.Reminder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.observers.LambdaObserver;

public final class TaskReminderViewModel extends ViewModel {

    public boolean initialized;
    public String taskId;
    public final SyncPreferences preferences;
    public final ObservableString titles = new ObservableString();
    public final ObservableString descriptions = new ObservableString();
    public final ObservableString locations = new ObservableString();
    public final ObservableString notes = new ObservableString();
    public final AllDayHolder hasDefaults = new AllDayHolder();
    public final AllDayHolder hasChanges = new AllDayHolder();
    public final AllDayHolder skipStart = new AllDayHolder(true);
    public final AllDayHolder skipEnd = new AllDayHolder(true);
    public final AllDayHolder hasEndDate = new AllDayHolder();
    public final AllDayHolder endDateChanged = new AllDayHolder(false);
    public RecurrenceType2 recurrenceType = RecurrenceType2.DOES_NOT_REPEAT;
    public String recurrenceRule;
    public final ObservableString recurrenceText = new ObservableString();
    public final BehaviorSubject<Date> startDate = BehaviorSubject.create();
    public final BehaviorSubject<Date> endDate = BehaviorSubject.create();
    public final MutableLiveData reminders = new MutableLiveData();
    public final boolean remindersEnabled;
    public final TaskRecurrenceHelper recurrenceUtils;

    /**
     * Collects both date subscriptions so onCleared can dispose them in one call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TaskReminderViewModel() {
        AppComponent component = AppLocator.getComponent();
        preferences = component.preferencesProvider.get();
        recurrenceUtils = component.recurrenceUtilsProvider.get();

        remindersEnabled = preferences.is24HourFormat();

        // The subject is created empty, so this handler receives only dates emitted after this
        // point, such as those from updateEndDate.
        LambdaObserver startDateSub = new LambdaObserver(new ContentInfoHolder(this, 20), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        startDate.subscribe(startDateSub);
        disposables.add(startDateSub);

        LambdaObserver endDateSub = new LambdaObserver(new ProxyCallback(this, 22), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        endDate.subscribe(endDateSub);
        disposables.add(endDateSub);
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
    }

    public final void updateRecurrenceText() {
        // startDate may not have emitted yet, in which case null is passed to the formatter.
        recurrenceText.set(recurrenceUtils.formatRecurrence(recurrenceType, recurrenceRule, startDate.getValue()));
    }

    public final void rebuildReminders() {
        // The LiveData is untyped; its value is assumed to be a list of Reminder.
        var reminders = (List<Reminder>) this.reminders.getValue();
        // A non-empty list is filtered in place of defaults; a null or empty list gets defaults
        // instead. If filtering removes every reminder, the next call sees an empty list and seeds
        // the defaults again.
        if (reminders != null && !reminders.isEmpty()) {
            var copy = new ArrayList<Reminder>();
            for (var reminder : reminders) {
                //filter starts
                if (skipStart.value &&
                        (reminder.getType() == ReminderType.BEFORE_START ||
                                reminder.getType() == ReminderType.AFTER_START ||
                                reminder.getType() == ReminderType.AT_START)) continue;
                //filter ends
                if ((skipEnd.value || !hasEndDate.value) &&
                        (reminder.getType() == ReminderType.AT_END ||
                                reminder.getType() == ReminderType.BEFORE_END ||
                                reminder.getType() == ReminderType.AFTER_END)) continue;
                copy.add(reminder);
            }
            // A new list is set, so the previous list object is left as it was.
            this.reminders.setValue(copy);
        } else {
            var copy = new ArrayList<Reminder>();
            // Example: with defaults on and start not skipped, the list becomes an at-start
            // reminder plus one 10 minutes before start; otherwise an empty list is set.
            if (hasDefaults.value && !skipStart.value) {
                copy.add(new Reminder(taskId, ReminderType.AT_START));
                copy.add(new Reminder(taskId, ReminderType.BEFORE_START, OffsetTypeConverter.MINUTE, 10));
            }
            this.reminders.setValue(copy);
        }
    }

    public final void updateEndDate(@NonNull Date date, boolean skip) {
        // Emitted first so the getValue call below reads the new end date and the end-date
        // subscriber runs before the flags change.
        endDate.onNext(date);
        skipEnd.set(skip);
        hasChanges.set(true);
        boolean eq = false;
        // Without an end date there is nothing to compare, so the same-day flag stays false.
        if (hasEndDate.value) {
            Date start = startDate.getValue();
            // Both dates are cut to the start of their day, so 09:00 and 17:30 on one day count as
            // equal.
            if (start != null) start = DateUtils.startOfDay(start);
            Date end = endDate.getValue();
            if (end != null) end = DateUtils.startOfDay(end);
            eq = Intrinsics.areEqual(start, end);
        }
        endDateChanged.set(eq);
        // Example: skip false, same day, start skipped, so both skipStart and skipEnd are cleared;
        // with skip false on different days only skipEnd is cleared.
        if (endDateChanged.value && skip && (skipStart.value || skipEnd.value)) {
            skipStart.set(true);
            skipEnd.set(true);
        } else if (!skip) {
            if (skipStart.value && endDateChanged.value) {
                skipStart.set(false);
            }
            skipEnd.set(false);
        }
        // Runs last so the reminder filter sees the final skip flags.
        rebuildReminders();
    }
}
