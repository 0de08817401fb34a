/*
 * Binds a date-and-time chooser screen to a TaskReminderViewModel and sends its taps back to the
 * hosting DateTimeChooserActivity. Observable holders in the view model are registered under local
 * ids 0–10. When one changes, onFieldChange sets a matching bit in mDirtyFlags, and
 * executeBindings later clears the bits under a lock and pushes only the affected values into
 * views. Click and checked callbacks are attached on a full rebind and call onClick or onChanged,
 * which read the activity at tap time to open date, time, reminder or recurrence dialogs, or to
 * return the chosen values as the activity result. Views show defaults while no view model is set,
 * and taps do nothing while no activity is set.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Is both the ClickHandler for the numbered click callbacks and the ToggleListener for the
 * duration switch, on top of the views ActivityBinding already holds.
 */
@SuppressWarnings("unchecked")
public final class ActivityDateTimeChooserBinding extends ActivityBinding implements ClickHandler, ToggleListener {
    public final TextView allDayLabel;
    public final LinearLayout remindersLayout;
    public final TextView remindersLabel;
    public final TextView startDateLabel;
    public final LinearLayout recurrenceLayout;
    public final LinearLayout startTimeLayout;
    public final TextView startDateValue;
    public final TextView startTimeValue;
    public final TextView endDateValue;
    public final TextView endTimeValue;
    /**
     * Each ClickCallback carries the id that onClick switches on: mCallback14 is 1, mCallback9 2,
     * mCallback16 3, mCallback15 4, mCallback11 6, mCallback12 7 and mCallback13 8; mCallback10 is
     * the checked callback for the switch and carries 5.
     */
    public final ClickCallback mCallback11;
    public final ClickCallback mCallback9;
    public final CheckedCallback mCallback10;
    public final ClickCallback mCallback14;
    public final ClickCallback mCallback12;
    public final ClickCallback mCallback15;
    public final ClickCallback mCallback13;
    public final ClickCallback mCallback16;
    /**
     * Bit layout: 1 hasChanges, 2 endDateChanged, 4 hasEndDate, 8 hasDefaults, 16 skipStart, 32
     * recurrenceText, 64 skipEnd, 128 titles, 256 locations, 512 descriptions, 1024 notes, 0x800
     * view model, 0x1000 activity, 0x2000 full rebind; bits from 0x4000 up are set only inside
     * executeBindings to record which branch a value took.
     */
    public long mDirtyFlags;
    /**
     * Maps these view ids to fixed slots 14–18 of the 19-slot array built by mapBindings; slots
     * 0–13 hold the bound views that the constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.startDateLayout, 16);
        sViewsWithIds.put(R.id.container, 17);
        sViewsWithIds.put(R.id.reminderRecyclerView, 18);
    }

    /**
     * The 19 passed to mapBindings must stay one above the highest slot used, 18.
     */
    public ActivityDateTimeChooserBinding(final View view) {
        this(view, BaseViewHolder.mapBindings(view, 19, null, sViewsWithIds));
    }

    /**
     * Slot 0 is the root CoordinatorLayout; slots 5, 9, 13, 14, 15, 17 and 18 go to the
     * superclass, and slots 1–4, 6–8 and 10–12 become this class's fields.
     */
    private ActivityDateTimeChooserBinding(final View view, final Object[] array) {
        super(null, view, (AppBarLayout) array[14],
                (NestedScrollView) array[17],
                (LinearLayout) array[5],
                (FloatingActionButton) array[13],
                (SwitchCompat) array[9],
                (RecyclerView) array[18],
                (MaterialToolbar) array[15]);
        // Overwritten with just the full-rebind bit by invalidateAll at the end of the
        // constructor, which also requests the first pass.
        this.mDirtyFlags = -1L;
        // Each bound view's tag is cleared once its slot has been read.
        this.endDateLayout.setTag(null);
        this.fab.setTag(null);
        this.durationSwitch.setTag(null);
        ((CoordinatorLayout) array[0]).setTag(null);
        this.startTimeLayout = (LinearLayout) array[1];
        this.startTimeLayout.setTag(null);
        this.remindersLabel = (TextView) array[10];
        this.remindersLabel.setTag(null);
        this.recurrenceLayout = (LinearLayout) array[11];
        this.recurrenceLayout.setTag(null);
        this.startDateLabel = (TextView) array[12];
        this.startDateLabel.setTag(null);
        this.allDayLabel = (TextView) array[2];
        this.allDayLabel.setTag(null);
        this.startDateValue = (TextView) array[3];
        this.startDateValue.setTag(null);
        this.startTimeValue = (TextView) array[4];
        this.startTimeValue.setTag(null);
        this.remindersLayout = (LinearLayout) array[6];
        this.remindersLayout.setTag(null);
        this.endDateValue = (TextView) array[7];
        this.endDateValue.setTag(null);
        this.endTimeValue = (TextView) array[8];
        this.endTimeValue.setTag(null);
        this.setRootTag(view);
        // Callbacks hold this, so every tap on a bound view ends in onClick or onChanged with the
        // id given here.
        this.mCallback11 = new ClickCallback(6, 1, this);
        this.mCallback9 = new ClickCallback(2, 1, this);
        this.mCallback12 = new ClickCallback(7, 1, this);
        this.mCallback13 = new ClickCallback(8, 1, this);
        this.mCallback15 = new ClickCallback(4, 1, this);
        this.mCallback16 = new ClickCallback(3, 1, this);
        this.mCallback10 = new CheckedCallback(this, 5);
        this.mCallback14 = new ClickCallback(1, 1, this);
        // The first binding pass after this attaches all listeners, since only a full rebind does
        // so.
        this.invalidateAll();
    }

    /**
     * Each case copies the activity field first and does nothing when it is null, so taps before
     * setActivity are ignored; ids with no case fall to default.
     */
    @Override
    public final void onClick(final View view, final int n) {

        switch (n) {
                case 1: {
                    // start date dialog
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        // The current start date and its all-day flag are passed so the dialog
                        // opens on the existing choice; the picked date or a cancel goes to the
                        // activity's listeners.
                        Date startDate = activity.getViewModel().startDate.getValue();
                        boolean skipStart = activity.getViewModel().skipStart.value;

                        DueDateDialogFragment dateDialog = CalendarUtils3.newDateDialog(DateType.START_DATE, startDate, skipStart, false);
                        DatePickedListener onDateSelected = activity.dateSelectedListener;
                        NoOpCallback onCanceled = activity.canceledListener;
                        dateDialog.setCallbacks(onDateSelected, onCanceled);
                        dateDialog.onCanceled = onCanceled;
                        dateDialog.show(activity.getSupportFragmentManager(), "ad0");
                    }
                    break;
                }
                case 2: {
                    // start time dialog
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        Date startDate = activity.getViewModel().startDate.getValue();
                        boolean hasStartTime = activity.getViewModel().skipStart.value;
                        // The time dialog gets the start type, the current start date, true and
                        // the skipStart flag, and reports to the same two activity listeners as
                        // the date dialogs.
                        DatePickerDialog timeTimeChooserDialog = UserSession.newTimeDialog(DateType.START_DATE, startDate, true, hasStartTime);
                        timeTimeChooserDialog.setListeners(activity.dateSelectedListener, activity.canceledListener);
                        timeTimeChooserDialog.show(activity.getSupportFragmentManager(), "hc3");
                    }
                    break;
                }
                case 3: {
                    // end date dialog
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        Date date2 = activity.getViewModel().endDate.getValue();
                        boolean skipEnd = activity.getViewModel().skipEnd.value;

                        // Mirrors the start date case with END_DATE, the end date and the skipEnd
                        // flag.
                        DueDateDialogFragment newInstanceV2 = CalendarUtils3.newDateDialog(DateType.END_DATE, date2, skipEnd, false);
                        DatePickedListener onDateSelected = activity.dateSelectedListener;
                        NoOpCallback canceledListener2 = activity.canceledListener;
                        newInstanceV2.setCallbacks(onDateSelected, canceledListener2);
                        newInstanceV2.onCanceled = canceledListener2;
                        newInstanceV2.show(activity.getSupportFragmentManager(), "ad0");
                    }
                    break;
                }
                case 4: {
                    // end time dialog
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        Date endDate = activity.getViewModel().endDate.getValue();
                        boolean hasEndTime = activity.getViewModel().skipEnd.value;

                        // Mirrors the start time case with END_DATE, the end date and the skipEnd
                        // flag.
                        DatePickerDialog timeTimeChooserDialog = UserSession.newTimeDialog(DateType.END_DATE, endDate, true, hasEndTime);
                        timeTimeChooserDialog.setListeners(activity.dateSelectedListener, activity.canceledListener);
                        timeTimeChooserDialog.show(activity.getSupportFragmentManager(), "hc3");
                    }
                    break;
                }
                case 6: {
                    // add reminder
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        ArrayList reminders = (ArrayList) activity.getViewModel().reminders.getValue();
                        // The reminder dialog opens only if the REMINDERS feature check passes for
                        // the current count, which is 0 when the list is null; null is passed in
                        // place of an existing reminder.
                        if (RangeUtils.isFeatureAvailable(activity, Feature.REMINDERS, reminders != null ? reminders.size() : 0)) {
                            activity.showReminderDialog(null);
                        }
                    }
                    break;
                }
                case 7: {
                    // recurrence picker
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        RecurrenceType2 recurrenceType = activity.getViewModel().recurrenceType;
                        String recurrenceRule = activity.getViewModel().recurrenceRule;

                        // Opens the repeat-option picker preset from the view model's recurrence
                        // type; the rule string is passed only for the CUSTOM case.
                        SublimeOptions sublimeOptions = new SublimeOptions();
                        sublimeOptions.setPickerToShow(SublimeOptions.Picker.REPEAT_OPTION_PICKER);
                        sublimeOptions.setDisplayOptions(4);

                        // the first recurrence type leaves the picker without a preset option
                        switch (recurrenceType.ordinal()) {
                            case 0:
                                break;
                            case 1:
                                sublimeOptions.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.DAILY, null);
                                break;
                            case 2:
                                sublimeOptions.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.WEEKLY, null);
                                break;
                            case 3:
                                sublimeOptions.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.MONTHLY, null);
                                break;
                            case 4:
                                sublimeOptions.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.YEARLY, null);
                                break;
                            case 5:
                                sublimeOptions.setRecurrenceParams(SublimeRecurrencePicker.RecurrenceOption.CUSTOM, recurrenceRule);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        // Options travel in the fragment arguments under "sublime_options"; a
                        // selection goes to the activity's recurrence listener and a cancel to its
                        // canceled listener.
                        SublimePickerFragment recurrencePickerDialog = new SublimePickerFragment();
                        Bundle bundleV = new Bundle();
                        bundleV.putParcelable("sublime_options", sublimeOptions);
                        recurrencePickerDialog.setArguments(bundleV);

                        RecurrenceSelectedListener recurrenceSelectedListener = activity.recurrenceSelectedListener;
                        NoOpCallback resultCallback = activity.canceledListener;
                        recurrencePickerDialog.setResultListeners(recurrenceSelectedListener, resultCallback);
                        recurrencePickerDialog.show(activity.getSupportFragmentManager(), "tg2");
                    }
                    break;
                }
                case 8: {
                    // save
                    final DateTimeChooserActivity activity = this.activity;
                    if (activity != null) {
                        TaskReminderViewModel viewModel = activity.getViewModel();
                        Date startDate = viewModel.startDate.getValue();
                        Date endDate = viewModel.endDate.getValue();

                        // Saving needs a start date, and when an end date is on it must be set and
                        // strictly after the start: a 10:00 start with a 10:00 end fails before()
                        // and shows the toast instead of finishing.
                        if (startDate != null && (!viewModel.hasEndDate.value
                                || (viewModel.hasEndDate.value && endDate != null && startDate.before(endDate)))) {

                            TaskReminderViewModel viewModel1 = activity.getViewModel();
                            AllDayHolder skipEnd = viewModel1.skipEnd;
                            AllDayHolder hasEndDate = viewModel1.hasEndDate;

                            Intent intent = new Intent();
                            Date startDate1 = viewModel1.startDate.getValue();
                            Date endDate1 = viewModel1.endDate.getValue();

                            // Start extras are written only with a start date, and end extras only
                            // when the end date is on and set.
                            if (startDate1 != null) {
                                intent.putExtra("startDateInMillis", startDate1.getTime());
                                intent.putExtra("allStartDateDay", viewModel1.skipStart.value);
                                if (hasEndDate.value && endDate1 != null) {
                                    // An all-day end on the same day of the year as the start
                                    // collapses to a single all-day start, with allStartDateDay
                                    // true, hasDuration false and no end extras; for example start
                                    // and end both on day 120 with skipEnd true write no
                                    // endDateInMillis.
                                    if (skipEnd.value) {
                                        Calendar calendarV1 = Calendar.getInstance();
                                        Calendar calendarV2 = Calendar.getInstance();
                                        calendarV1.setTime(startDate1);
                                        calendarV2.setTime(endDate1);
                                        if (calendarV1.get(Calendar.DAY_OF_YEAR) == calendarV2.get(Calendar.DAY_OF_YEAR)) {
                                            intent.putExtra("allStartDateDay", true);
                                            intent.putExtra("hasDuration", false);
                                        } else {
                                            intent.putExtra("endDateInMillis", endDate1.getTime());
                                            intent.putExtra("allEdnDateDay", skipEnd.value);
                                            intent.putExtra("hasDuration", hasEndDate.value);
                                        }
                                    } else {
                                        // A timed end writes the end millis, its all-day flag and
                                        // hasDuration; an all-day end on another day writes them
                                        // too.
                                        intent.putExtra("endDateInMillis", endDate1.getTime());
                                        intent.putExtra("allEdnDateDay", skipEnd.value);
                                        intent.putExtra("hasDuration", hasEndDate.value);
                                    }
                                }
                            }

                            ArrayList reminderList = (ArrayList) viewModel1.reminders.getValue();
                            // An empty or null reminder list leaves this extra absent.
                            if (reminderList != null && !reminderList.isEmpty()) {
                                intent.putParcelableArrayListExtra("reminderOffsetsList", reminderList);
                            }

                            // Type and rule are written in every case, even a null rule, before
                            // the activity returns RESULT_OK and closes.
                            intent.putExtra("recurrenceType", viewModel1.recurrenceType.value);
                            intent.putExtra("recurrenceRule", viewModel1.recurrenceRule);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            // On invalid dates the screen stays open and only the toast appears.
                            ToastUtils.showToast(activity, R.string.please_select_correct_date);
                        }
                    }
                    break;
                }
                default:
                    break;
        }
    }

    /**
     * Handles the duration switch, where b is the new checked state; turning it on first checks
     * the DURATION feature and, if that fails, unchecks the switch and stops before touching the
     * view model.
     */
    @Override
    public final void onChanged(final boolean b) {

        final DateTimeChooserActivity activity = this.activity;
        if (activity != null) {

            Date endDateHint = null;
            if (b) {
                boolean r = RangeUtils.isFeatureAvailable(activity, Feature.DURATION, null);
                if (!r) {
                    activity.getBinding().durationSwitch.setChecked(false);
                    return;
                }
            }

            final TaskReminderViewModel viewModel = activity.getViewModel();
            final BehaviorSubject<Date> startDate = viewModel.startDate;
            final AllDayHolder skipStart = viewModel.skipStart;
            // hasEndDate is stored before the early return below, so the end-date row follows the
            // switch on the next binding pass either way.
            viewModel.hasEndDate.set(b);

            // When hasChanges is set, only the reminders are rebuilt and the end date is not
            // touched.
            if (viewModel.hasChanges.value) {
                viewModel.rebuildReminders();
                return;
            }

            // Otherwise a default end is derived from the start: one day later for an all-day
            // start, one hour later for a timed one, e.g. 14:00 gives 15:00; this runs for both on
            // and off and is skipped when there is no start date.
            if (skipStart.value) {
                Date startDateValue = startDate.getValue();
                if (startDateValue != null) {
                    endDateHint = DateUtils.addDays(startDateValue, 1);
                }
            } else {
                Date startDateValue = startDate.getValue();
                if (startDateValue != null) {
                    Calendar calendarV = Calendar.getInstance();
                    calendarV.setTime(startDateValue);
                    calendarV.add(Calendar.HOUR_OF_DAY, 1);
                    endDateHint = calendarV.getTime();
                }

            }
            if (endDateHint != null) {
                // The start's all-day flag goes with the hint so the end takes the start's mode.
                viewModel.updateEndDate(endDateHint, skipStart.value);
            }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change arriving mid-pass sets a fresh
     * bit for the next pass instead of being lost; each group below reads a value only when a bit
     * in its mask is set, and every mask includes 0x2000 and 0x800.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        TaskReminderViewModel viewModel = this.viewModel;
        boolean hasChanges;
        boolean hasEndDate;
        boolean hasDefaults;
        boolean skipStart;
        String recurrenceText;
        AllDayHolder skipEndHolder;
        boolean skipEnd;
        String titles;
        String locations;

        // 0x2fff covers bits 0–11 and the full-rebind bit but not 0x1000, so a pass with only the
        // activity bit set reads no value here.
        if ((dirtyFlags & 0x2fffL) != 0L) {

            if ((dirtyFlags & 0x2801L) != 0L) {
                AllDayHolder hasChangesHolder = viewModel != null ? viewModel.hasChanges : null;
                // Registering under id 0 makes later changes arrive as onFieldChange(0, …), and
                // ids 1–10 below follow the same pattern; with a null view model null is
                // registered and the value falls back to false or null.
                this.updateRegistration(0, hasChangesHolder);
                hasChanges = hasChangesHolder != null ? hasChangesHolder.value : false;
            } else {
                hasChanges = false;
            }

            if ((dirtyFlags & 0x2804L) != 0L) {
                AllDayHolder hasEndDateHolder = viewModel != null ? viewModel.hasEndDate : null;
                this.updateRegistration(2, hasEndDateHolder);
                hasEndDate = hasEndDateHolder != null ? hasEndDateHolder.value : false;
            } else {
                hasEndDate = false;
            }

            if ((dirtyFlags & 0x2808L) != 0L) {
                AllDayHolder hasDefaultsHolder = viewModel != null ? viewModel.hasDefaults : null;
                this.updateRegistration(3, hasDefaultsHolder);
                hasDefaults = hasDefaultsHolder != null ? hasDefaultsHolder.value : false;
            } else {
                hasDefaults = false;
            }

            // skipStart feeds the start-time text (mask 0x2a10) and the end-time visibility (mask
            // 0x2852), so it is read when descriptions, skipStart, skipEnd or endDateChanged
            // change; each use records its branch in 0x20000 or 0x10000 for the text and 0x80000
            // or 0x40000 for visibility.
            if ((dirtyFlags & 0x2a52L) != 0L) {
                AllDayHolder skipStartHolder = viewModel != null ? viewModel.skipStart : null;
                this.updateRegistration(4, skipStartHolder);
                skipStart = skipStartHolder != null ? skipStartHolder.value : false;

                if ((dirtyFlags & 0x2a10L) != 0L) {
                    if (skipStart) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                if ((dirtyFlags & 0x2852L) != 0L) {
                    if (skipStart) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                skipStart = false;
            }

            if ((dirtyFlags & 0x2820L) != 0L) {
                ObservableString recurrenceTextField = viewModel != null ? viewModel.recurrenceText : null;
                this.updateRegistration(5, recurrenceTextField);
                recurrenceText = recurrenceTextField != null ? (String) recurrenceTextField.value : null;
            } else {
                recurrenceText = null;
            }

            // Mask 0x2c40 covers notes and skipEnd; the result picks 0x200000 for an all-day end
            // or 0x100000, which reads notes.
            if ((dirtyFlags & 0x2c40L) != 0L) {
                skipEndHolder = viewModel != null ? viewModel.skipEnd : null;
                this.updateRegistration(6, skipEndHolder);
                skipEnd = skipEndHolder != null ? skipEndHolder.value : false;

                if ((dirtyFlags & 0x2c40L) != 0L) {
                    if (skipEnd) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                skipEndHolder = null;
                skipEnd = false;
            }

            if ((dirtyFlags & 0x2880L) != 0L) {
                ObservableString titlesField = viewModel != null ? viewModel.titles : null;
                this.updateRegistration(7, titlesField);
                titles = titlesField != null ? (String) titlesField.value : null;
            } else {
                titles = null;
            }

            if ((dirtyFlags & 0x2900L) != 0L) {
                ObservableString locationsField = viewModel != null ? viewModel.locations : null;
                this.updateRegistration(8, locationsField);
                locations = locationsField != null ? (String) locationsField.value : null;
            } else {
                locations = null;
            }
        } else {
            hasEndDate = false;
            hasDefaults = false;
            hasChanges = false;
            skipStart = false;
            recurrenceText = null;
            titles = null;
            skipEndHolder = null;
            skipEnd = false;
            locations = null;
        }

        // skip-end state is still needed for the end time visibility when start is not all-day
        if ((dirtyFlags & 0x40000L) != 0L) {
            // Example: only skipStart flips to false, setting bit 16; mask 0x2c40 did not match,
            // so skipEnd is still false here, and this re-read picks up a true skipEnd so the end
            // is still treated as all-day.
            if (viewModel != null) {
                skipEndHolder = viewModel.skipEnd;
            }
            this.updateRegistration(6, skipEndHolder);
            if (skipEndHolder != null) {
                skipEnd = skipEndHolder.value;
            }

            if ((dirtyFlags & 0x2c40L) != 0L) {
                if (skipEnd) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        String descriptions;
        // The descriptions text is fetched only for a timed start (bit 0x10000); an all-day start
        // shows the all_day string instead.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableString descriptionsField = viewModel != null ? viewModel.descriptions : null;
            this.updateRegistration(9, descriptionsField);
            descriptions = descriptionsField != null ? (String) descriptionsField.value : null;
        } else {
            descriptions = null;
        }

        if ((dirtyFlags & 0x2a10L) != 0L) {
            if (skipStart) {
                descriptions = this.startTimeValue.getResources().getString(R.string.all_day);
            }
        } else {
            descriptions = null;
        }

        long endTimeVisibilityFlags = dirtyFlags & 0x2852L;
        boolean anyAllDay;
        // anyAllDay is true when either side is all-day; it sets 0x8000, which reads
        // endDateChanged, or 0x4000, which does not.
        if (endTimeVisibilityFlags != 0L) {
            anyAllDay = skipStart ? true : skipEnd;
            if (endTimeVisibilityFlags != 0L) {
                if (anyAllDay) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            anyAllDay = false;
        }

        boolean endDateChanged;
        if ((dirtyFlags & 0x8000L) != 0L) {
            AllDayHolder endDateChangedHolder = viewModel != null ? viewModel.endDateChanged : null;
            this.updateRegistration(1, endDateChangedHolder);
            endDateChanged = endDateChangedHolder != null ? endDateChangedHolder.value : false;
        } else {
            endDateChanged = false;
        }

        String notes;
        // The notes text is fetched only for a timed end (bit 0x100000).
        if ((dirtyFlags & 0x100000L) != 0L) {
            ObservableString notesField = viewModel != null ? viewModel.notes : null;
            this.updateRegistration(10, notesField);
            notes = notesField != null ? (String) notesField.value : null;
        } else {
            notes = null;
        }

        long endTimeVisibleMask = dirtyFlags & 0x2852L;
        // The end time is hidden only when some side is all-day and endDateChanged is true:
        // skipStart true with endDateChanged true hides it, while both sides timed shows it
        // whatever endDateChanged holds.
        boolean showEndTime = endTimeVisibleMask != 0L ? !(anyAllDay ? endDateChanged : false) : false;

        long endTimeTextMask = dirtyFlags & 0x2c40L;
        // An all-day end shows the all_day string in place of the notes text.
        if (endTimeTextMask != 0L) {
            if (skipEnd) {
                notes = this.endTimeValue.getResources().getString(R.string.all_day);
            }
        } else {
            notes = null;
        }


        // hasEndDate shows or hides the end-date row and allDayLabel and syncs the switch;
        // setChecked runs only when the switch disagrees, so a matching switch is left alone.
        if ((dirtyFlags & 0x2804L) != 0L) {
            DbUtil.setVisible(this.endDateLayout, hasEndDate);
            SwitchCompat durationSwitch = this.durationSwitch;
            if (durationSwitch.isChecked() != hasEndDate) {
                durationSwitch.setChecked(hasEndDate);
            }
            DbUtil.setVisible(this.allDayLabel, hasEndDate);
        }

        // Listeners are attached only on a full rebind, whose bit invalidateAll sets from the
        // constructor.
        if ((dirtyFlags & 0x2000L) != 0L) {
            this.fab.setOnClickListener(this.mCallback13);
            this.durationSwitch.setOnCheckedChangeListener(this.mCallback10);
            this.remindersLabel.setOnClickListener(this.mCallback11);
            this.recurrenceLayout.setOnClickListener(this.mCallback12);
            this.startDateValue.setOnClickListener(this.mCallback14);
            this.startTimeValue.setOnClickListener(this.mCallback9);
            this.endDateValue.setOnClickListener(this.mCallback16);
            this.endTimeValue.setOnClickListener(this.mCallback15);
        }
        // hasDefaults toggles the start-time and recurrence rows together.
        if ((dirtyFlags & 0x2808L) != 0L) {
            DbUtil.setVisible(this.startTimeLayout, hasDefaults);
            DbUtil.setVisible(this.recurrenceLayout, hasDefaults);
        }
        // recurrenceText is shown in startDateLabel, titles in startDateValue and locations in
        // endDateValue.
        if ((dirtyFlags & 0x2820L) != 0L) {
            TextViewBindingAdapter.setText(this.startDateLabel, recurrenceText);
        }
        if ((dirtyFlags & 0x2880L) != 0L) {
            TextViewBindingAdapter.setText(this.startDateValue, titles);
        }
        if ((dirtyFlags & 0x2a10L) != 0L) {
            TextViewBindingAdapter.setText(this.startTimeValue, descriptions);
        }
        if ((dirtyFlags & 0x2801L) != 0L) {
            DbUtil.setVisible(this.remindersLayout, hasChanges);
        }
        if ((dirtyFlags & 0x2900L) != 0L) {
            TextViewBindingAdapter.setText(this.endDateValue, locations);
        }
        if (endTimeTextMask != 0L) {
            TextViewBindingAdapter.setText(this.endTimeValue, notes);
        }
        if (endTimeVisibleMask != 0L) {
            DbUtil.setVisible(this.endTimeValue, showEndTime);
        }
    }

    /**
     * True while any bit, including the full-rebind bit, is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Each onChange helper marks its value's bit only for property id 0 and reports whether it
     * did; this one sets bit 1 for hasChanges.
     */
    private boolean onChangeHasChanges(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2, which feeds only the end-time visibility.
     */
    private boolean onChangeEndDateChanged(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 8, read under mask 0x2808 for the start-time and recurrence rows.
     */
    private boolean onChangeHasDefaults(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 4, read under mask 0x2804 for the end-date row and the switch.
     */
    private boolean onChangeHasEndDate(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 16, which drives both the start-time text and the end-time visibility.
     */
    private boolean onChangeSkipStart(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 64, read under masks 0x2c40 and 0x2852.
     */
    private boolean onChangeSkipEnd(final AllDayHolder holder, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 128 for the start-date value text.
     */
    private boolean onChangeTitles(final ObservableString field, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 256 for the end-date value text.
     */
    private boolean onChangeLocations(final ObservableString field, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 32 for the label text under mask 0x2820.
     */
    private boolean onChangeRecurrenceText(final ObservableString field, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 512, which is used only while the start is timed.
     */
    private boolean onChangeDescriptions(final ObservableString field, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1024, which is used only while the end is timed.
     */
    private boolean onChangeNotes(final ObservableString field, final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * n is the local id given to updateRegistration and n2 the property id; ids 0–10 go to the
     * helper for that holder, whose cast must match the type registered under that id, and other
     * ids return false.
     */
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            case 0: {
                return this.onChangeHasChanges((AllDayHolder) o, n2);
            }
            case 1: {
                return this.onChangeEndDateChanged((AllDayHolder) o, n2);
            }
            case 2: {
                return this.onChangeHasEndDate((AllDayHolder) o, n2);
            }
            case 3: {
                return this.onChangeHasDefaults((AllDayHolder) o, n2);
            }
            case 4: {
                return this.onChangeSkipStart((AllDayHolder) o, n2);
            }
            case 5: {
                return this.onChangeRecurrenceText((ObservableString) o, n2);
            }
            case 6: {
                return this.onChangeSkipEnd((AllDayHolder) o, n2);
            }
            case 7: {
                return this.onChangeTitles((ObservableString) o, n2);
            }
            case 8: {
                return this.onChangeLocations((ObservableString) o, n2);
            }
            case 9: {
                return this.onChangeDescriptions((ObservableString) o, n2);
            }
            case 10: {
                return this.onChangeNotes((ObservableString) o, n2);
            }
        }
        return false;
    }

    /**
     * Replaces all pending bits with the full-rebind bit, which every update mask includes, then
     * asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8192L;
        }
        this.requestRebind();
    }

    /**
     * The activity is read only at tap time; its bit 0x1000 lies outside every update mask, so the
     * rebind this requests changes no view, and 5 is the property id reported to observers.
     */
    public void setActivity(DateTimeChooserActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Bit 0x800 is in every update mask, so the next pass re-reads and re-registers every holder
     * of the new view model; 15 is the property id reported.
     */
    public void setViewModel(TaskReminderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
