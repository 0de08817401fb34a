/*
 * Binds a task's date, reminder and recurrence row to its views, and handles that row's two click
 * actions. The constructor picks the views out of the binding array, creates the two click
 * callbacks and calls invalidateAll, which sets bit 0x8 of dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the flags, works out yes/no facts from the bound Task, and
 * records each outcome as extra bits in a local mask. Later steps use that mask to decide which
 * strings to build from the view model's task and which views to show. onClick reads the
 * activity's view model to either open the date chooser or clear every scheduling field.
 */
package com.zalranix.takewith;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TaskItemBinding extends BindingBase implements ClickHandler {

    /**
     * Maps the two date layouts to slots 18 and 19 of the 20-slot binding array; those slots get
     * no field below.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.startDateLayout, 18);
        viewIdIndexMap.put(R.id.endDateLayout, 19);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x8; any nonzero
     * value means a binding pass is still pending.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView noDateText;
    public final TextView durationStartTimeText;
    public final TimelineView endTimeline;
    public final TextView durationEndDateText;
    public final TextView durationEndTimeText;
    public final LinearLayout remindersLayout;
    public final TextView remindersText;
    public final LinearLayout recurrenceLayout;
    public final TextView recurrenceText;
    public final TextView durationTitleText;
    public final LinearLayout singleDateLayout;
    public final TextView singleDateText;
    public final TextView singleTimeText;
    public final ImageView clearButton;
    public final LinearLayout durationLayout;
    public final TimelineView startTimeline;
    public final TextView durationStartDateText;
    public final ClickCallback resetListener;
    public final ClickCallback pickDateListener;

    public TaskItemBinding(View view) {
        this(view, BaseViewHolder.mapBindings(view, 20, null, viewIdIndexMap));
    }

    /**
     * Slots 0 to 17 of the array fill the view fields. Each view's tag is cleared after it is
     * picked up, so no binding tag is left on the view.
     */
    private TaskItemBinding(View view, Object[] bindings) {
        super(view, 0, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDateText = (TextView) bindings[1];
        this.noDateText.setTag(null);
        this.durationStartTimeText = (TextView) bindings[10];
        this.durationStartTimeText.setTag(null);
        this.endTimeline = (TimelineView) bindings[11];
        this.endTimeline.setTag(null);
        this.durationEndDateText = (TextView) bindings[12];
        this.durationEndDateText.setTag(null);
        this.durationEndTimeText = (TextView) bindings[13];
        this.durationEndTimeText.setTag(null);
        this.remindersLayout = (LinearLayout) bindings[14];
        this.remindersLayout.setTag(null);
        this.remindersText = (TextView) bindings[15];
        this.remindersText.setTag(null);
        this.recurrenceLayout = (LinearLayout) bindings[16];
        this.recurrenceLayout.setTag(null);
        this.recurrenceText = (TextView) bindings[17];
        this.recurrenceText.setTag(null);
        this.durationTitleText = (TextView) bindings[2];
        this.durationTitleText.setTag(null);
        this.singleDateLayout = (LinearLayout) bindings[3];
        this.singleDateLayout.setTag(null);
        this.singleDateText = (TextView) bindings[4];
        this.singleDateText.setTag(null);
        this.singleTimeText = (TextView) bindings[5];
        this.singleTimeText.setTag(null);
        this.clearButton = (ImageView) bindings[6];
        this.clearButton.setTag(null);
        this.durationLayout = (LinearLayout) bindings[7];
        this.durationLayout.setTag(null);
        this.startTimeline = (TimelineView) bindings[8];
        this.startTimeline.setTag(null);
        this.durationStartDateText = (TextView) bindings[9];
        this.durationStartDateText.setTag(null);
        setRootTag(view);
        // The first argument is the id that onClick receives: 2 resets the task and 1 opens the
        // date chooser.
        this.resetListener = new ClickCallback(2, 1, this);
        this.pickDateListener = new ClickCallback(1, 1, this);
        // Queues the first full binding, so the listeners and timelines below are set up before
        // any data changes.
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int i) {
        EditTaskActivity activity;
        // Ids other than 1 and 2, or a null activity, do nothing.
        if (i != 1) {
            if (i == 2 && (activity = this.mActivity) != null) {
                AddTaskViewModel viewModel = activity.getViewModel();
                // Clears the dates, all-day flags, duration, reminders, recurrence and snooze
                // state on the view model's task, in place.
                viewModel.task.setAllStartDateDay(false);
                viewModel.task.setStartDate(null);
                viewModel.task.setAllEndDateDay(false);
                viewModel.task.setEndDate(null);
                viewModel.task.setHasDuration(false);
                viewModel.task.setReminders(CollectionsKt.emptyList());
                Task task = viewModel.task;
                task.setRecurrenceType(RecurrenceType2.DOES_NOT_REPEAT);
                viewModel.task.setRecurrenceRule(null);
                viewModel.task.setSnoozeDate(null);
                viewModel.task.setSnoozeState(SnoozeState.DELETE);
                viewModel.task.setRecurrenceRules(new ArrayList<>());
                // Publishes the same task object again through taskData, so anything watching it
                // sees the cleared schedule.
                viewModel.taskData.setValue(viewModel.task);
            }
        } else {
            EditTaskActivity activity2 = this.mActivity;
            if (activity2 != null) {
                DatePickerType datePickerType = null;
                // Repeated tasks open the chooser in PICK_DATE mode; for all other tasks the type
                // stays null.
                if (activity2.getViewModel().task.isRepeated()) {
                    datePickerType = DatePickerType.PICK_DATE;
                }
                // Request code 100 is what the activity has to match when the chosen date comes
                // back.
                activity2.startActivityForResult(DateUtils.getDateChooserIntent(activity2,
                        activity2.getViewModel().task, datePickerType), 100);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddTaskViewModel viewModel = this.mAddTaskViewModel;
        Task task = this.mTaskItem;

        boolean taskNotNull;
        boolean taskNull;
        boolean notNote;
        Date startDate;
        boolean allStartDateDay;
        boolean allEndDateDay;
        boolean hasStartDate;
        boolean isRepeated;
        boolean hasEndDate;
        boolean hasReminders;

        // The mask 0xb covers bits 0x1, 0x2 and 0x8. After invalidateAll, j is 0x8, so every
        // section runs. If none of these bits is set, every derived value falls back to false or
        // null.
        if ((j & 0xbL) != 0L) {
            if ((j & 0xaL) != 0L) {
                taskNotNull = task != null;
                taskNull = task == null;
                if ((j & 0xaL) != 0L) {
                    if (taskNotNull) {
                        // Adds branch bits that record whether the task is present. Bit 0x10000000
                        // from the next block later lets noStartDate be true only for a non-null
                        // task.
                        j |= 0x8002200L;
                    } else {
                        j |= 0x4001100L;
                    }
                }
                if ((j & 0xaL) != 0L) {
                    if (taskNull) {
                        j |= 0x20000000L;
                    } else {
                        j |= 0x10000000L;
                    }
                }
                // A null task counts as "not a note", so rootLayout is shown for it.
                boolean isNote = task != null && task.isNote();
                notNote = !isNote;
            } else {
                notNote = false;
                taskNotNull = false;
                taskNull = false;
            }
            List<Reminder> list;
            Date endDate;
            RecurrenceType2 recurrenceType;
            if (task != null) {
                startDate = task.getStartDate();
                recurrenceType = task.getRecurrenceType();
                allStartDateDay = task.getAllStartDateDay();
                list = task.getReminders();
                allEndDateDay = task.getAllEndDateDay();
                endDate = task.getEndDate();
            } else {
                allStartDateDay = false;
                allEndDateDay = false;
                recurrenceType = null;
                startDate = null;
                list = null;
                endDate = null;
            }
            if ((j & 0xbL) != 0L) {
                // Bit 0x400400 marks a start time that still needs formatting (not all-day). Bit
                // 0x800800 marks the all-day case, where no time is formatted.
                if (allStartDateDay) {
                    j |= 0x800800L;
                } else {
                    j |= 0x400400L;
                }
            }
            if ((j & 0xbL) != 0L) {
                if (allEndDateDay) {
                    j |= 0x80000L;
                } else {
                    j |= 0x40000L;
                }
            }
            hasStartDate = startDate != null;
            // A null recurrence type (no task) counts as repeated. showRecurrence still hides the
            // row, because it also requires a non-null task.
            isRepeated = recurrenceType != RecurrenceType2.DOES_NOT_REPEAT;
            hasEndDate = endDate != null;
            if ((j & 0xbL) != 0L) {
                if (hasStartDate) {
                    j |= 0x20L;
                } else {
                    j |= 0x10L;
                }
            }
            if ((j & 0xbL) != 0L) {
                if (isRepeated) {
                    j |= 0x20000L;
                } else {
                    j |= 0x10000L;
                }
            }
            if ((j & 0xbL) != 0L) {
                if (hasEndDate) {
                    j |= 0x80L;
                } else {
                    j |= 0x40L;
                }
            }
            // A null reminder list counts as zero reminders.
            hasReminders = (list != null ? list.size() : 0) > 0;
            if ((j & 0xbL) != 0L) {
                if (hasReminders) {
                    j |= 0x8000L;
                } else {
                    j |= 0x4000L;
                }
            }
        } else {
            isRepeated = false;
            hasEndDate = false;
            hasReminders = false;
            notNote = false;
            taskNotNull = false;
            taskNull = false;
            allStartDateDay = false;
            allEndDateDay = false;
            hasStartDate = false;
            startDate = null;
        }

        String remindersString;
        String recurrenceString;
        String startDateShort;
        String endDateShort;
        String startDateLong;
        String endDateLong;
        // The mask 0x4684a0 combines the "needs text" bits: has start (0x20), has end (0x80),
        // start not all-day (0x400), reminders present (0x8000), repeated (0x20000) and end not
        // all-day (0x40000). If none of these is set, no formatting happens.
        if ((j & 0x4684a0L) != 0L) {
            // The strings are built from viewModel.task, while the bits that gate them come from
            // the bound task item. Example: reminders with texts "a" and "b" join to "a, b".
            if ((j & 0x8000L) != 0L && viewModel != null) {
                List<Reminder> reminders = viewModel.task.getReminders();
                List<String> reminderTexts = new ArrayList<>(CollectionUtils.collectionSize(reminders));
                for (Reminder reminder : reminders) {
                    reminderTexts.add(reminder.getText(viewModel.context));
                }
                remindersString = TextUtils.join(", ", reminderTexts);
            } else {
                remindersString = null;
            }
            if ((j & 0x20000L) != 0L && viewModel != null) {
                TaskRecurrenceHelper recurrenceUtils = viewModel.recurrenceUtils;
                if (recurrenceUtils == null) {
                    // Throws when the helper is not yet initialized, so recurrence text is never
                    // formatted without it.
                    Intrinsics.throwUninitialized("recurrenceUtils");
                    throw null;
                }
                recurrenceString = recurrenceUtils.formatRecurrence(viewModel.task.getRecurrenceType(),
                        viewModel.task.getRecurrenceRule(), viewModel.task.getStartDate());
            } else {
                recurrenceString = null;
            }
            Date modelStartDate;
            if ((j & 0x20L) != 0L && viewModel != null
                    && (modelStartDate = viewModel.task.getStartDate()) != null) {
                startDateShort = DateUtils.formatDate(modelStartDate);
            } else {
                startDateShort = null;
            }
            Date modelEndDate;
            if ((j & 0x80L) != 0L && viewModel != null
                    && (modelEndDate = viewModel.task.getEndDate()) != null) {
                endDateShort = DateUtils.formatDate(modelEndDate);
            } else {
                endDateShort = null;
            }
            Date modelStartTime;
            // Example: a task with a start date whose all-day flag is false gets bit 0x400400, so
            // its start time is formatted here. If the start date is all-day, the time stays null.
            if ((j & 0x400400L) != 0L && viewModel != null
                    && (modelStartTime = viewModel.task.getStartDate()) != null) {
                startDateLong = DateUtils.formatTime(modelStartTime, viewModel.context);
            } else {
                startDateLong = null;
            }
            if ((j & 0x40000L) != 0L && viewModel != null) {
                Date modelEndTime = viewModel.task.getEndDate();
                if (modelEndTime != null) {
                    endDateLong = DateUtils.formatTime(modelEndTime, viewModel.context);
                } else {
                    endDateLong = null;
                }
            } else {
                endDateLong = null;
            }
        } else {
            endDateLong = null;
            remindersString = null;
            recurrenceString = null;
            startDateShort = null;
            endDateShort = null;
            startDateLong = null;
        }

        long taskDirty = j & 0xaL;
        boolean showClearButton;
        boolean showReminders;
        boolean showRecurrence;
        if (taskDirty != 0L) {
            // The clear button needs a task with a start date. Its outcome sets bit 0x2200000
            // (shown) or 0x1100000 (hidden), and the duration checks below depend on that.
            showClearButton = taskNotNull && hasStartDate;
            showReminders = taskNotNull && hasReminders;
            showRecurrence = taskNotNull && isRepeated;
            if (taskDirty != 0L) {
                if (showClearButton) {
                    j |= 0x2200000L;
                } else {
                    j |= 0x1100000L;
                }
            }
        } else {
            showClearButton = false;
            showReminders = false;
            showRecurrence = false;
        }
        // True only when a task is present but has no start date.
        boolean noStartDate = (j & 0x10000000L) != 0L && startDate == null;

        long textDirty = j & 0xbL;
        String durationStartTime;
        String durationEndTime;
        String singleTime;
        if (textDirty != 0L) {
            // Texts whose facts are false are forced to null, so a stale string is never shown.
            if (!hasStartDate) {
                startDateShort = null;
            }
            if (!hasEndDate) {
                endDateShort = null;
            }
            // An all-day start shows the all_day resource string instead of a time. The same rule
            // is applied to the end time and to the single-date time.
            durationStartTime = allStartDateDay
                    ? durationStartTimeText.getResources().getString(R.string.all_day) : startDateLong;
            if (!hasReminders) {
                remindersString = null;
            }
            recurrenceString = isRepeated ? recurrenceString : null;
            durationEndTime = allEndDateDay
                    ? durationEndTimeText.getResources().getString(R.string.all_day) : endDateLong;
            singleTime = allStartDateDay
                    ? singleTimeText.getResources().getString(R.string.all_day) : startDateLong;
        } else {
            recurrenceString = null;
            durationStartTime = null;
            startDateShort = null;
            durationEndTime = null;
            singleTime = null;
            remindersString = null;
            endDateShort = null;
        }

        // The "no date" text shows for a missing task or a task with no start date, and only when
        // the task bits are dirty.
        boolean showNoDate = taskDirty != 0L && (taskNull || noStartDate);

        boolean hasDuration;
        boolean noDuration;
        // Bit 0x2200000 is set only when the clear button is shown, so duration is read only for
        // tasks that have a start date.
        if ((j & 0x2200000L) != 0L) {
            hasDuration = task != null && task.getHasDuration();
            noDuration = (j & 0x2000000L) != 0L && !hasDuration;
        } else {
            hasDuration = false;
            noDuration = false;
        }
        boolean showSingleDate;
        if (taskDirty != 0L) {
            // Ensures the duration layout and its title stay hidden unless a start date exists.
            // The single-date layout shows for a dated task that has no duration. Example: start
            // date set and getHasDuration false gives showSingleDate true and hasDuration false.
            if (!showClearButton) {
                hasDuration = false;
            }
            showSingleDate = showClearButton && noDuration;
        } else {
            hasDuration = false;
            showSingleDate = false;
        }

        // Bit 0x8 comes from invalidateAll, so the listeners and timeline lines are set only on a
        // full rebind, not on every data change.
        if ((j & 8L) != 0L) {
            rootLayout.setOnClickListener(pickDateListener);
            endTimeline.initLine(2);
            clearButton.setOnClickListener(resetListener);
            startTimeline.initLine(1);
        }
        if (taskDirty != 0L) {
            // Each call applies one of the visibility flags computed above to its view.
            DbUtil.setVisible(rootLayout, notNote);
            DbUtil.setVisible(noDateText, showNoDate);
            DbUtil.setVisible(remindersLayout, showReminders);
            DbUtil.setVisible(recurrenceLayout, showRecurrence);
            DbUtil.setVisible(durationTitleText, hasDuration);
            DbUtil.setVisible(singleDateLayout, showSingleDate);
            DbUtil.setVisible(clearButton, showClearButton);
            DbUtil.setVisible(durationLayout, hasDuration);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(durationStartTimeText, durationStartTime);
            TextViewBindingAdapter.setText(durationEndDateText, endDateShort);
            TextViewBindingAdapter.setText(durationEndTimeText, durationEndTime);
            TextViewBindingAdapter.setText(remindersText, remindersString);
            TextViewBindingAdapter.setText(recurrenceText, recurrenceString);
            // The same short start date fills both the single-date text and the duration
            // start-date text; only one of their layouts is visible at a time.
            TextViewBindingAdapter.setText(singleDateText, startDateShort);
            TextViewBindingAdapter.setText(singleTimeText, singleTime);
            TextViewBindingAdapter.setText(durationStartDateText, startDateShort);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that executeBindings and invalidateAll use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always returns false: no observable field changes are tracked, so only invalidateAll and
        // the variable setters schedule rebinds.
        return false;
    }
}
