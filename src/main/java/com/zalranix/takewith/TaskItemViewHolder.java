/*
 * Binds one task's dates, duration, reminders and recurrence into a row of views, driven by a
 * 64-bit dirty mask. The constructor fetches 19 views by index through mapBindings and then calls
 * invalidateAll. invalidateAll sets bit 4 and requests a rebind. executeBindings then takes a
 * snapshot of the mask and clears it under the object lock, turns the task's state into extra
 * bits, and uses those bits to pick which strings to format and which views to show. The flags,
 * the all-day choices and visibility come from the task field, while the displayed text is
 * formatted from the view model's own task and context.
 */
package com.zalranix.takewith;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TaskItemViewHolder extends TaskInfoDateBinding {
    /**
     * The low three bits, tested through the masks 7 and 6, are the inputs. Higher bits are set
     * only inside executeBindings to record which branch each derived value took. Reads and writes
     * are guarded by this object's monitor.
     */
    public long dirtyFlags;
    public final TimelineView endTimeline;
    public final TextView endDateLabel;
    public final TextView endDateText;
    public final LinearLayout endRowLayout;
    public final TextView endTimeText;
    public final TextView durationText;
    public final LinearLayout durationRowLayout;
    public final TextView recurrenceText;
    public final LinearLayout recurrenceLayout;
    public final TextView remindersText;
    public final LinearLayout remindersLayout;
    public final LinearLayout rootLayout;
    public final TextView startDayText;
    public final TextView startDateText;
    public final TextView startTimeText;
    public final TimelineView startTimeline;
    public final TextView titleText;
    /**
     * Sends the two date layouts' resource ids to binding slots 17 and 18, so mapBindings stores
     * them at those indexes.
     */
    public static final SparseIntArray viewIdsByResource = new SparseIntArray();

    static {
        viewIdsByResource.put(R.id.startDateLayout, 17);
        viewIdsByResource.put(R.id.endDateLayout, 18);
    }

    public TaskItemViewHolder(View view) {
        super(view, 0, null);
        // Every bit is set here, but invalidateAll below replaces the value with 4 before the
        // constructor returns.
        this.dirtyFlags = -1L;
        // Slots 0 to 16 are stored in fields below. Slots 17 and 18 are the id-mapped date
        // layouts, which are only read into locals.
        Object[] bindings = BaseViewHolder.mapBindings(view, 19, null, viewIdsByResource);
        LinearLayout endDateLayout = (LinearLayout) bindings[18];
        LinearLayout startDateLayout = (LinearLayout) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.startTimeline = (TimelineView) bindings[10];
        this.startTimeline.setTag(null);
        this.endDateText = (TextView) bindings[11];
        this.endDateText.setTag(null);
        this.endTimeText = (TextView) bindings[12];
        this.endTimeText.setTag(null);
        this.remindersLayout = (LinearLayout) bindings[13];
        this.remindersLayout.setTag(null);
        this.remindersText = (TextView) bindings[14];
        this.remindersText.setTag(null);
        this.recurrenceLayout = (LinearLayout) bindings[15];
        this.recurrenceLayout.setTag(null);
        this.recurrenceText = (TextView) bindings[16];
        this.recurrenceText.setTag(null);
        this.durationText = (TextView) bindings[2];
        this.durationText.setTag(null);
        this.endRowLayout = (LinearLayout) bindings[3];
        this.endRowLayout.setTag(null);
        this.startDateText = (TextView) bindings[4];
        this.startDateText.setTag(null);
        this.startTimeText = (TextView) bindings[5];
        this.startTimeText.setTag(null);
        this.durationRowLayout = (LinearLayout) bindings[6];
        this.durationRowLayout.setTag(null);
        this.endTimeline = (TimelineView) bindings[7];
        this.endTimeline.setTag(null);
        this.endDateLabel = (TextView) bindings[8];
        this.endDateLabel.setTag(null);
        this.startDayText = (TextView) bindings[9];
        this.startDayText.setTag(null);
        setRootTag(view);
        // Makes the first executeBindings take every branch, including the one-time timeline setup
        // under bit 4.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Right after construction this is true, because the mask is 4; it turns false once
            // executeBindings resets the mask to 0.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites instead of OR-ing, so earlier pending bits are replaced. 4 still
            // falls inside both the 7 and 6 masks, so everything is recomputed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Snapshot and clear the dirty bits; the higher bits set below mark which derived values to recompute.
        long dirty;
        // The read and the clear happen under one lock, so a flag set while binding runs survives
        // for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TaskInfoViewModel taskInfoViewModel = this.binding;
        Task task = this.task;
        boolean hidden = false;
        int taskPresent;
        int taskMissing;
        Date startDate;
        boolean allStartDateDay;
        boolean allEndDateDay;
        boolean hasStartDate;
        boolean isRecurring;
        int hasEndDate;
        boolean hasReminders;
        // Enters only when one of bits 1, 2 or 4 changed; otherwise every derived value takes the
        // default in the else branch.
        if ((dirty & 7L) != 0L) {
            long taskBits = dirty & 6L;
            if (taskBits != 0L) {
                if (task != null) {
                    taskPresent = 1;
                } else {
                    taskPresent = 0;
                }
                if (task == null) {
                    taskMissing = 1;
                } else {
                    taskMissing = 0;
                }
                if (taskBits != 0L) {
                    // These bits record whether the task was present. Later steps read presence
                    // from taskPresent and taskMissing, not from these bits.
                    dirty |= taskPresent != 0 ? 67113984L : 33556992L;
                }
                if ((dirty & 6L) != 0L) {
                    if (taskMissing != 0) {
                        // Bit 0x8000000 is set only when a task exists, and it lets the start-date
                        // test below decide whether the title shows.
                        dirty |= 0x10000000L;
                    } else {
                        dirty |= 0x8000000L;
                    }
                }
            } else {
                taskPresent = 0;
                taskMissing = 0;
            }
            List<Reminder> reminders;
            Date endDate;
            RecurrenceType2 recurrenceType;
            // A null task gives false flags and null values, so every "has" check below comes out
            // false.
            if (task != null) {
                startDate = task.getStartDate();
                recurrenceType = task.getRecurrenceType();
                allStartDateDay = task.getAllStartDateDay();
                reminders = task.getReminders();
                allEndDateDay = task.getAllEndDateDay();
                endDate = task.getEndDate();
            } else {
                allStartDateDay = false;
                allEndDateDay = false;
                recurrenceType = null;
                startDate = null;
                reminders = null;
                endDate = null;
            }
            if ((dirty & 7L) != 0L) {
                // The not-all-day branch sets 0x220000, which is the bit that allows the start
                // time to be formatted below. An all-day start skips formatting and shows the
                // all_day string instead.
                if (allStartDateDay) {
                    dirty |= 0x440000L;
                } else {
                    dirty |= 0x220000L;
                }
            }
            if ((dirty & 7L) != 0L) {
                // Only the not-all-day branch (0x80) lets the end time be formatted.
                if (allEndDateDay) {
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }
            }
            if (startDate != null) {
                hasStartDate = true;
            } else {
                hasStartDate = false;
            }
            // A null recurrence type also counts as recurring, because only DOES_NOT_REPEAT is
            // compared. With a null task, showRecurrence still stays false.
            if (recurrenceType != RecurrenceType2.DOES_NOT_REPEAT) {
                isRecurring = true;
            } else {
                isRecurring = false;
            }
            if (endDate != null) {
                hasEndDate = 1;
            } else {
                hasEndDate = 0;
            }
            if ((dirty & 7L) != 0L) {
                if (hasStartDate) {
                    // 0x10 lets the start date be formatted below.
                    dirty |= 0x10L;
                } else {
                    dirty |= 8L;
                }
            }
            if ((dirty & 7L) != 0L) {
                if (isRecurring) {
                    // 0x10000 lets the recurrence text be formatted below.
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
            if ((dirty & 7L) != 0L) {
                if (hasEndDate != 0) {
                    // 0x40 lets the end date be formatted below.
                    dirty |= 0x40L;
                } else {
                    dirty |= 0x20L;
                }
            }
            // A null reminder list counts as zero reminders.
            if ((reminders != null ? reminders.size() : 0) > 0) {
                hasReminders = true;
            } else {
                hasReminders = false;
            }
            if ((dirty & 7L) != 0L) {
                if (hasReminders) {
                    // 0x4000 lets the reminder texts be joined below.
                    dirty |= 0x4000L;
                } else {
                    dirty |= 0x2000L;
                }
            }
        } else {
            isRecurring = false;
            hasEndDate = 0;
            hasReminders = false;
            taskPresent = 0;
            taskMissing = 0;
            allStartDateDay = false;
            allEndDateDay = false;
            hasStartDate = false;
            startDate = null;
        }
        String remindersValue;
        String recurrenceValue;
        String endDateValue;
        String startTimeValue;
        String endTimeValue;
        String startDateValue;
        // 0x2340d0 is the union of the bits tested inside this block: 0x10, 0x40, 0x80, 0x4000,
        // 0x10000 and 0x220000. So the block is skipped when none of them was set.
        if ((dirty & 0x2340d0L) != 0L && taskInfoViewModel != null && taskInfoViewModel.task != null) {
            // Text is read from the view model's task once it has loaded; before, none is built.
            if ((0x4000L & dirty) != 0L && taskInfoViewModel != null) {
                Iterable modelReminders = taskInfoViewModel.task.getReminders();
                // Sizes the list from the reminders collection. Each reminder's text uses the view
                // model's context, and the texts are joined with commas, so two reminders "A" and
                // "B" give "A, B".
                ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(modelReminders));
                for (Reminder reminder : (Iterable<Reminder>) modelReminders) {
                    list.add(reminder.getText(taskInfoViewModel.context));
                }
                remindersValue = TextUtils.join(", ", list);
            } else {
                remindersValue = null;
            }
            if ((dirty & 0x10000L) != 0L && taskInfoViewModel != null) {
                TaskRecurrenceHelper recurrenceUtils = taskInfoViewModel.recurrenceUtils;
                // When recurrenceUtils is null, throwUninitialized is called, and the throw null
                // after it guarantees the path never reaches formatRecurrence.
                if (recurrenceUtils == null) {
                    Intrinsics.throwUninitialized("recurrenceUtils");
                    throw null;
                }
                recurrenceValue = recurrenceUtils.formatRecurrence(taskInfoViewModel.task.getRecurrenceType(), taskInfoViewModel.task.getRecurrenceRule(), taskInfoViewModel.task.getStartDate());
            } else {
                recurrenceValue = null;
            }
            Date modelStartDate;
            // Assigning inside the condition keeps a null start date away from formatDate.
            if ((dirty & 0x10L) != 0L && taskInfoViewModel != null && (modelStartDate = taskInfoViewModel.task.getStartDate()) != null) {
                startDateValue = DateUtils.formatDate(modelStartDate);
            } else {
                startDateValue = null;
            }
            Date modelEndDate;
            if ((dirty & 0x40L) != 0L && taskInfoViewModel != null && (modelEndDate = taskInfoViewModel.task.getEndDate()) != null) {
                endDateValue = DateUtils.formatDate(modelEndDate);
            } else {
                endDateValue = null;
            }
            Date modelStartTime;
            // Runs only on the not-all-day start branch and reads the same start date as
            // startDateValue.
            if ((dirty & 0x220000L) != 0L && taskInfoViewModel != null && (modelStartTime = taskInfoViewModel.task.getStartDate()) != null) {
                startTimeValue = DateUtils.formatTime(modelStartTime, taskInfoViewModel.context);
            } else {
                startTimeValue = null;
            }
            if ((dirty & 0x80L) != 0L && taskInfoViewModel != null) {
                Date modelEndTime = taskInfoViewModel.task.getEndDate();
                if (modelEndTime != null) {
                    endTimeValue = DateUtils.formatTime(modelEndTime, taskInfoViewModel.context);
                } else {
                    endTimeValue = null;
                }
            } else {
                endTimeValue = null;
            }
        } else {
            endTimeValue = null;
            remindersValue = null;
            recurrenceValue = null;
            startDateValue = null;
            endDateValue = null;
            startTimeValue = null;
        }
        long taskFlags = dirty & 6L;
        boolean showRoot;
        boolean showReminders;
        boolean showRecurrence;
        if (taskFlags != 0L) {
            // The root row shows only for a task that has a start date. For example, a task whose
            // start date is null gets showRoot false and shows the title instead.
            if (taskPresent != 0) {
                showRoot = hasStartDate;
            } else {
                showRoot = false;
            }
            showReminders = taskPresent != 0 ? hasReminders : false;
            showRecurrence = taskPresent != 0 ? isRecurring : false;
            if (taskFlags != 0L) {
                if (showRoot) {
                    // When the root row shows, 0x1100000 is set so the duration step below reads
                    // task.getHasDuration(). Its 0x1000000 part enables noDuration.
                    dirty |= 0x1100000L;
                } else {
                    dirty |= 0x880000L;
                }
            }
        } else {
            showRecurrence = false;
            showReminders = false;
            showRoot = false;
        }
        // With a task present, the title shows only when its start date is null, the opposite of
        // rootLayout.
        boolean showTitle = (dirty & 0x8000000L) != 0L && startDate == null;
        long bindFlags = dirty & 7L;
        String endTimeLabel;
        String startTimeLabel;
        String startDayLabel;
        String recurrenceLabel;
        // Each text is gated on the task field's flags, so a value formatted from the view model's
        // task is dropped when the task field says it is absent.
        if (bindFlags != 0L) {
            if (!hasStartDate) {
                startDateValue = null;
            }
            if (hasEndDate == 0) {
                endDateValue = null;
            }
            // An all-day end shows the all_day string instead of a time.
            endTimeLabel = allEndDateDay ? endTimeText.getResources().getString(R.string.all_day) : endTimeValue;
            if (!hasReminders) {
                remindersValue = null;
            }
            recurrenceLabel = isRecurring ? recurrenceValue : null;
            // startDayText and startTimeText both get either the all_day string or the same
            // formatted start time.
            startDayLabel = allStartDateDay ? startDayText.getResources().getString(R.string.all_day) : startTimeValue;
            startTimeLabel = allStartDateDay ? startTimeText.getResources().getString(R.string.all_day) : startTimeValue;
        } else {
            endTimeLabel = null;
            recurrenceLabel = null;
            startDateValue = null;
            startDayLabel = null;
            startTimeLabel = null;
            remindersValue = null;
            endDateValue = null;
        }
        long visibilityFlags = dirty & 6L;
        if (visibilityFlags != 0L) {
            // A missing task always shows the title. Together with the start-date test above, the
            // title shows whenever the task is null or has no start date.
            if (taskMissing != 0) {
                showTitle = true;
            }
        } else {
            showTitle = false;
        }
        boolean hasDuration;
        boolean noDuration;
        if ((dirty & 0x1100000L) != 0L) {
            if (task != null) {
                hasDuration = task.getHasDuration();
            } else {
                hasDuration = false;
            }
            // noDuration is true only when the root row shows and the task reports no duration.
            noDuration = (dirty & 0x1000000L) != 0L ? !hasDuration : false;
        } else {
            hasDuration = false;
            noDuration = false;
        }
        boolean showEndRow;
        if (visibilityFlags != 0L) {
            if (!showRoot) {
                hasDuration = false;
            }
            // While the root row shows, the end row appears only for a task without a duration,
            // and the two duration views only for one with a duration. Otherwise all three are
            // hidden, because hidden is always false.
            showEndRow = showRoot ? noDuration : hidden;
        } else {
            hasDuration = false;
            showEndRow = false;
        }
        if (visibilityFlags != 0L) {
            // Visibility is updated only when bit 2 or bit 4 changed.
            VisibilityUtils.setVisible(this.rootLayout, showRoot);
            VisibilityUtils.setVisible(this.titleText, showTitle);
            VisibilityUtils.setVisible(this.remindersLayout, showReminders);
            VisibilityUtils.setVisible(this.recurrenceLayout, showRecurrence);
            VisibilityUtils.setVisible(this.durationText, hasDuration);
            VisibilityUtils.setVisible(this.endRowLayout, showEndRow);
            VisibilityUtils.setVisible(this.durationRowLayout, hasDuration);
        }
        // The timelines are set up only on a full invalidation (bit 4), such as the one at
        // construction: 2 for the start timeline and 1 for the end.
        if ((dirty & 4L) != 0L) {
            TimelineView timelineView = this.startTimeline;
            Intrinsics.checkParameterNotNull(timelineView, "<this>");
            timelineView.initLine(2);
            TimelineView timelineView2 = this.endTimeline;
            Intrinsics.checkParameterNotNull(timelineView2, "<this>");
            timelineView2.initLine(1);
        }
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.endDateText, endDateValue);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeLabel);
            TextViewBindingAdapter.setText(this.remindersText, remindersValue);
            TextViewBindingAdapter.setText(this.recurrenceText, recurrenceLabel);
            TextViewBindingAdapter.setText(this.startDateText, startDateValue);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeLabel);
            // endDateLabel receives the start date text, the same value as startDateText.
            TextViewBindingAdapter.setText(this.endDateLabel, startDateValue);
            TextViewBindingAdapter.setText(this.startDayText, startDayLabel);
        }
    }
}
