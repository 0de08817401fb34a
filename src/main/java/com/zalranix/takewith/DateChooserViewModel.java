/*
 * Backs a date-choosing screen for one task: init reads the task id, list id and picker type from
 * the extras and starts loading the task into task and taskLiveData, and the other methods need
 * that load to have finished, since getTask throws while task is null. applyDate and selectDate
 * change the loaded task, then either save it through the repository or, when saveEnabled is
 * false, run their callback at once. buildIntent writes the task's date settings to extras under
 * the same keys that restoreFromBundle reads back. Each subscription goes into disposables, which
 * onCleared clears.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;

import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class DateChooserViewModel extends ViewModel {
    public final CompositeDisposable disposables;
    public final MutableLiveData extras;
    public final MutableLiveData taskLiveData = new MutableLiveData();
    /**
     * Null when the extras carry no list_id, and then left out of buildIntent's extras.
     */
    public Long listId;
    /**
     * True by default; when false the choosers change the task in memory only and run their
     * callback without saving.
     */
    public boolean saveEnabled;
    /**
     * Set as soon as init is called, even when it returns early for null extras.
     */
    public boolean initialized;
    public DatePickerType reminderType;
    // The quick date choice to apply once the task is loaded; null when none was given.
    public DateOption selectedOption;
    /** The day last picked on the calendar, and whether a time of day was picked with it. */
    public final io.reactivex.subjects.BehaviorSubject calendar = io.reactivex.subjects.BehaviorSubject.create();
    public final AllDayHolder hasTime = new AllDayHolder();
    public final RemindUtils reminderUtils;
    public final TaskRecurrenceHelper recurrenceUtils;
    /**
     * Null until the query started in init delivers; getTask throws while it is null.
     */
    public Task task;
    public final TaskRepository taskRepository;
    /**
     * Read from the extras in init; getTaskId throws while it is null.
     */
    public String taskId;

    /**
     * Takes the repository and helpers from the app's component; saving starts enabled.
     */
    public DateChooserViewModel() {
        AppComponent component = App.appComponent;
        AppComponent component2 = AppLocator.getComponent();
        this.disposables = new CompositeDisposable();
        this.extras = new MutableLiveData();
        this.taskRepository = (TaskRepository) component2.taskRepositoryProvider.get();
        this.recurrenceUtils = (TaskRecurrenceHelper) component2.recurrenceUtilsProvider.get();
        this.reminderUtils = (RemindUtils) component2.reminderUtilsProvider.get();
        UserStore userStore = (UserStore) component2.userStoreProvider.get();
        this.saveEnabled = true;
    }

    /**
     * Reads the task id, the list id and the picker type from the screen's extras and loads the
     * task; taskLiveData gets it once loaded.
     */
    public final void init(Bundle extras) {
        this.initialized = true;
        // With no extras the id and picker type stay unset, so later getTask and getTaskId calls
        // throw.
        if (extras == null) {
            return;
        }
        this.taskId = extras.getString("taskId");
        // Checked first because getLong returns 0 for a missing key, which would otherwise be
        // taken as a list id.
        if (extras.containsKey("list_id")) {
            this.listId = extras.getLong("list_id");
        }
        this.reminderType = (DatePickerType) extras.getSerializable("datePickerType");
        // getTaskId throws here if the extras had no taskId.
        io.reactivex.Maybe taskQuery = this.taskRepository.getTaskWithSnooze(getTaskId());
        CallbackObserver observer = new CallbackObserver(1, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object loaded) {
                // task is set before taskLiveData so that observers reacting to the new value can
                // already call getTask.
                DateChooserViewModel.this.task = (Task) loaded;
                DateChooserViewModel.this.taskLiveData.setValue(loaded);
            }
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
        taskQuery.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Applies a picker result to the loaded task and saves it; getTask throws if the task has not
     * been loaded yet.
     */
    public final void applyDate(DatePickerType datePickerType, long time, Function0 actionCallback) {
        Task task = getTask();
        RemindUtils remindUtils = this.reminderUtils;
        if (remindUtils == null) {
            Intrinsics.throwUninitialized("remindUtils");
            throw null;
        }
        // The picker types only open pickers; the picked dates reach the task through
        // restoreFromBundle before this runs, so nothing is set here.
        // Ordinal 6 keeps the current values, ordinal 7 clears them.
        switch (datePickerType.ordinal()) {
            // Unlike the other cases, this one leaves the task's snooze untouched.
            case 6:
                break;
            case 7:
                // A bundle holding only the empty flag has no date keys, so restoreFromBundle sets
                // both dates to null, empties the reminders, turns the flags off and takes the
                // recurrence type for value 0.
                Bundle bundle = new Bundle();
                bundle.putBoolean("empty", true);
                restoreFromBundle(bundle);
                break;
            default:
                // Writes the task to extras and reads them straight back, which keeps its dates,
                // reminders and recurrence but clears its snooze and rebuilds its recurrence
                // rules.
                Bundle extras = buildIntent().getExtras();
                if (extras != null) {
                    restoreFromBundle(extras);
                    break;
                }
                break;
        }
        // With saving off, the callback runs right away on the task as changed in memory.
        if (!this.saveEnabled) {
            actionCallback.invoke();
            return;
        }
        TaskRepository taskRepository = this.taskRepository;
        if (taskRepository == null) {
            Intrinsics.throwUninitialized("taskRepository");
            throw null;
        }
        // The observer holds actionCallback and is added to disposables, so onCleared disposes a
        // save that is still pending.
        Completable saveTaskResult = taskRepository.saveTask(getTask());
        CallbackRunnable callbackRunnable = new CallbackRunnable(actionCallback, 5);
        CallbackObserver observer = new CallbackObserver(callbackRunnable);
        saveTaskResult.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Moves the task's start to a quick date choice, the end keeping its distance from the start,
     * then saves and runs actionCallback as applyDate does. TODAY, TOMORROW and NEXT_MONDAY keep
     * the start's time of day, POSTPONE_ONE_DAY moves the start one day on, TODAY_EVENING is today
     * at the evening time, TODAY_SOME_TIME takes time as the new start and CLEAR removes both
     * dates. PICK_DATE and PICK_TIME only open pickers, whose choice comes back as TODAY_SOME_TIME,
     * so they change nothing here.
     */
    public final void selectDate(DateOption option, long time, Function0 actionCallback) {
        Task task = getTask();
        Date start = task.getStartDate();
        // calendar begins as now; for a start at 09:30 the lines below turn it into today at
        // 09:30, the base for TOMORROW, NEXT_MONDAY and the default case.
        Calendar calendar = Calendar.getInstance();
        if (start != null) {
            // The start's time of day is kept for the choices that only pick a day.
            Calendar startCalendar = DateUtils.toCalendar(start);
            calendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, startCalendar.get(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, startCalendar.get(Calendar.MILLISECOND));
        }
        Date newStart;
        switch (option) {
            case PICK_DATE:
            case PICK_TIME:
                // Returns before saving, so the callback does not run either.
                return;
            case CLEAR:
                task.setStartDate(null);
                task.setEndDate(null);
                newStart = null;
                break;
            case TOMORROW:
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                newStart = calendar.getTime();
                break;
            case NEXT_MONDAY:
                // Always a later Monday: on a Monday this gives the Monday a week on.
                do {
                    // From a Friday the loop adds three days; from a Sunday, one.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                } while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
                newStart = calendar.getTime();
                break;
            case POSTPONE_ONE_DAY:
                // Counts from the old start, keeping its full date and time; with no start it is
                // one day from now.
                newStart = DateUtils.addDays(start != null ? start : calendar.getTime(), 1);
                break;
            case TODAY_EVENING:
                // The evening time is stored as milliseconds after midnight, 18:00 by default.
                SyncPreferences preferences = this.reminderUtils.preferences;
                long evening = preferences.preferences.getLong(preferences.eveningTimePref, 18 * 60 * 60 * 1000L);
                // startOfDay gives today's midnight, so the result is today at the evening time
                // whatever the old start was.
                newStart = new Date(DateUtils.startOfDay(new Date()).getTime() + evening);
                // A time of day is now set, so the start is no longer all-day.
                task.setAllStartDateDay(false);
                break;
            case TODAY_SOME_TIME:
                newStart = new Date(time);
                task.setAllStartDateDay(false);
                break;
            // Remaining options, such as TODAY, take calendar as it is: today, at the start's time
            // of day when there is a start.
            default:
                newStart = calendar.getTime();
                break;
        }
        // CLEAR leaves newStart null, so this is skipped and both dates stay cleared.
        if (newStart != null) {
            Date end = task.getEndDate();
            if (start != null && end != null) {
                // For example 09:00 to 10:30 moved to a 14:00 start ends at 15:30; with no old
                // start or no end, the end is left as it was.
                task.setEndDate(new Date(newStart.getTime() + (end.getTime() - start.getTime())));
            }
            task.setStartDate(newStart);
        }
        if (!this.saveEnabled) {
            actionCallback.invoke();
            return;
        }
        Completable saveTaskResult = this.taskRepository.saveTask(task);
        CallbackObserver observer = new CallbackObserver(new CallbackRunnable(actionCallback, 5));
        saveTaskResult.subscribe(observer);
        this.disposables.add(observer);
    }

    /**
     * Packs the task's date settings into an Intent's extras under the keys restoreFromBundle
     * reads; applyDate uses it to round-trip the task.
     */
    public final Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("taskId", getTaskId());
        Long l = this.listId;
        if (l != null) {
            intent.putExtra("list_id", l.longValue());
        }
        Date startDate = getTask().getStartDate();
        // A missing date is stored as null, which getLong later reads as 0 and restoreFromBundle
        // turns back into no date.
        intent.putExtra("startDateInMillis", startDate != null ? Long.valueOf(startDate.getTime()) : null);
        Date endDate = getTask().getEndDate();
        intent.putExtra("endDateInMillis", endDate != null ? Long.valueOf(endDate.getTime()) : null);
        intent.putExtra("allStartDateDay", getTask().getAllStartDateDay());
        // This key must stay spelled exactly as restoreFromBundle reads it.
        intent.putExtra("allEdnDateDay", getTask().getAllEndDateDay());
        intent.putExtra("hasDuration", getTask().getHasDuration());
        // The reminders are copied into a new ArrayList to be stored as a parcelable list extra.
        intent.putParcelableArrayListExtra("reminderOffsetsList", new ArrayList(getTask().getReminders()));
        // The recurrence type travels as its int value and is mapped back by repeatFromValue.
        intent.putExtra("recurrenceType", getTask().getRecurrenceType().value);
        intent.putExtra("recurrenceRule", getTask().getRecurrenceRule());
        return intent;
    }

    public final Task getTask() {
        Task task = this.task;
        if (task != null) {
            return task;
        }
        Intrinsics.throwUninitialized("task");
        throw null;
    }

    public final String getTaskId() {
        String taskId = this.taskId;
        if (taskId != null) {
            return taskId;
        }
        Intrinsics.throwUninitialized("taskId");
        throw null;
    }

    /**
     * Overwrites the task's dates, reminders, duration, all-day flags and recurrence from the
     * bundle, then clears its snooze and rebuilds its recurrence rules; does nothing before the
     * task is loaded.
     */
    public final void restoreFromBundle(Bundle bundle) {
        String recurrenceRule;
        if (this.task == null) {
            return;
        }
        // Absent keys read as 0 and absent flags as false, so missing values clear the task's
        // settings rather than keep them.
        long startDateInMillis =  bundle.getLong("startDateInMillis");
        long endDateInMillis = bundle.getLong("endDateInMillis");
        List reminders = bundle.getParcelableArrayList("reminderOffsetsList");
        boolean hasDuration = bundle.getBoolean("hasDuration", false);
        boolean allStartDateDay = bundle.getBoolean("allStartDateDay", false);
        boolean allEndDateDay = bundle.getBoolean("allEdnDateDay", false);
        int recurrenceType = bundle.getInt("recurrenceType", 0);

        recurrenceRule = bundle.getString("recurrenceRule");

        // Only positive times become dates; 0 or a negative value means no date.
        getTask().setStartDate(startDateInMillis > 0 ? new Date(startDateInMillis) : null);
        getTask().setEndDate(endDateInMillis > 0 ? new Date(endDateInMillis) : null);
        Task task = getTask();
        if (reminders == null) {
            reminders = CollectionsKt.emptyList();
        }
        task.setReminders(reminders);
        getTask().setHasDuration(hasDuration);
        getTask().setAllStartDateDay(allStartDateDay);
        getTask().setAllEndDateDay(allEndDateDay);

        getTask().setRecurrenceType(RecurrenceType.Companion.repeatFromValue(recurrenceType));
        getTask().setRecurrenceRule(recurrenceRule);
        // Snooze is cleared on every restore, whatever the bundle holds.
        getTask().setSnoozeDate(null);
        getTask().setSnoozeState(SnoozeState.DELETE);
        Task task2 = getTask();
        TaskRecurrenceHelper recurrenceUtils = this.recurrenceUtils;
        if (recurrenceUtils != null) {
            // Rules are rebuilt last, from the task with every value above already set.
            task2.setRecurrenceRules(TaskRecurrenceHelper.buildRules(getTask()));
            return;
        }
        Intrinsics.throwUninitialized("recurrenceUtils");
        throw null;
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }
}
