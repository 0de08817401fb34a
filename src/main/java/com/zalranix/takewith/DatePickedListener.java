/*
 * Routes a picker's result, which arrives as three untyped arguments, to one of several screens or
 * services chosen by the type given at construction. Each branch casts the stored target and the
 * arguments, then updates that target. It may build and hand back a reminder, write dates and time
 * flags into a view model, report a chosen priority, or refresh an upload's foreground
 * notification. Every path returns Unit, so the listener's return value carries no data.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;
import android.app.Notification;

import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.services.UploadFileService;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;

import java.util.Calendar;
import java.util.Date;
import kotlin.Unit;

/**
 * Dispatches on type: 0 reminder dialog, 1 date-time chooser activity, 2 date chooser activity, 3
 * choice dialog, 4 simple date chooser, anything else upload progress. The target and the three
 * arguments must have the classes that branch casts to, or a ClassCastException follows.
 */
public final class DatePickedListener implements OnDateSelectedListener {
    public final int type;
    public final Object target;

    public DatePickedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object onDateSelected(Object first, Object second, Object third) {
        int type = this.type;
        // Used when there is no end date, so that a missing end compares against null in the
        // same-day test below.
        Date noDate = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    ReminderTimeDialog dialog = (ReminderTimeDialog) target;
                    Date date = (Date) first;
                    // A new IN_TIME reminder for the dialog's task, set to the picked instant in
                    // epoch milliseconds.
                    Reminder reminder = new Reminder(dialog.getTaskId(), ReminderType.IN_TIME, date.getTime());
                    Reminder oldReminder = dialog.reminder;
                    // When the dialog was opened for an existing reminder, the new one takes over
                    // that reminder's id; otherwise the id stays as the constructor set it.
                    if (oldReminder != null) {
                        reminder.setId(oldReminder.getId());
                    }
                    kotlin.jvm.functions.Function1 onSuccess = dialog.onSuccess;
                    // An unset callback ends the call with an exception before the dialog is
                    // dismissed.
                    if (onSuccess == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSuccess");
                        throw null;
                    }
                    onSuccess.invoke(reminder);
                    dialog.getDialog().dismiss();
                    return unit;
                }
            case 1:
                {
                    DateTimeChooserActivity activity = (DateTimeChooserActivity) target;
                    Date date = (Date) first;
                    boolean hasTime = (Boolean) second;
                    DateType dateType = (DateType) third;
                    // Ordinal 0 edits the start and ordinal 1 edits the end; any other ordinal
                    // leaves the view model untouched.
                    int ordinal = dateType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            activity.getViewModel().updateEndDate(date, hasTime);
                        }
                    } else {
                        TaskReminderViewModel viewModel = activity.getViewModel();
                        AllDayHolder endHasTime = viewModel.skipEnd;
                        io.reactivex.subjects.BehaviorSubject startDate = viewModel.startDate;
                        // The start date is published first because the same-day check below reads
                        // it back from this subject.
                        startDate.onNext(date);
                        AllDayHolder startHasTime = viewModel.skipStart;
                        startHasTime.set(hasTime);
                        viewModel.hasChanges.set(true);
                        AllDayHolder sameDay = viewModel.endDateChanged;
                        boolean isSameDay;
                        // Start and end count as one day only when an end date exists and both
                        // truncate to the same midnight, e.g. 09:00 and 17:30 on one day; without
                        // an end date the result is false.
                        if (viewModel.hasEndDate.value) {
                            Date start = (Date) startDate.getValue();
                            Date startDay = start != null ? DateUtils.startOfDay(start) : null;
                            Date end = (Date) viewModel.endDate.getValue();
                            if (Intrinsics.areEqual(startDay, end != null ? DateUtils.startOfDay(end) : noDate)) {
                                isSameDay = true;
                            } else {
                                isSameDay = false;
                            }
                        } else {
                            isSameDay = false;
                        }
                        sameDay.set(isSameDay);
                        // On a single day both ends either carry a time or neither does
                        if (sameDay.value && hasTime && (startHasTime.value || endHasTime.value)) {
                            startHasTime.set(true);
                            endHasTime.set(true);
                        } else if (!hasTime) {
                            startHasTime.set(false);
                            if (endHasTime.value && sameDay.value) {
                                endHasTime.set(false);
                            }
                        }
                        // Reminders are rebuilt only after every date and time flag has been
                        // settled.
                        viewModel.rebuildReminders();
                    }
                    return unit;
                }
            case 2:
                {
                    SimpleDateChooserActivity fragment = (SimpleDateChooserActivity) target;
                    Date date = (Date) first;
                    boolean hasTime = (Boolean) second;
                    DateChooserViewModel viewModel = fragment.getViewModel();
                    // The picked date is wrapped in a fresh Calendar, in the default time zone,
                    // before it is pushed to the view model.
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    viewModel.calendar.onNext(instance);
                    viewModel.hasTime.set(hasTime);
                    return unit;
                }
            case 3:
                {
                    Function1 callback = (Function1) target;
                    MaterialDialog dialog = (MaterialDialog) first;
                    int index = (Integer) second;
                    // The choice dialog is dismissed before the callback runs, and fromIndex turns
                    // the selected index into a priority.
                    dialog.dismiss();
                    callback.invoke(TaskPriority.fromIndex(index));
                    return unit;
                }
            case 4:
                {
                    SimpleDateChooserActivity activity = (SimpleDateChooserActivity) target;
                    Date date = (Date) first;
                    // Hands the picked instant to the view model as the TODAY_SOME_TIME option, in
                    // epoch milliseconds.
                    activity.getViewModel().selectDate(DateOption.TODAY_SOME_TIME, date.getTime(), new DateCallback(activity, 1));
                    return unit;
                }
            default:
                {
                    UploadFileService service = (UploadFileService) target;
                    double progress = (Double) first;
                    int counter = (Integer) second;
                    int total = (Integer) third;
                    AppLogger.debug("On progress: " + progress + ", counter: " + counter + "/" + total + " ");
                    // Whole-number percentage of files done, e.g. counter 3 of total 4 gives 75; a
                    // total of 0 throws ArithmeticException.
                    int percent = counter * 100 / total;
                    NotificationUtils notificationUtils = service.notificationUtils;
                    if (notificationUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationUtils");
                        throw null;
                    }
                    Notification notification = notificationUtils.createForegroundNotification(percent, counter, total);
                    // Calling startForeground again with the same id replaces the notification
                    // already shown, so each progress event refreshes one notification rather than
                    // adding another.
                    service.startForeground(NotificationChannelType.UPLOAD_FILE.id, notification);
                    return unit;
                }
        }
    }
}
