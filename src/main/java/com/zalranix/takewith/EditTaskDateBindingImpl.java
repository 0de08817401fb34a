/*
 * Data binding of the task editor's date section. executeBindings reads the bound task and view
 * model, pushes formatted dates, reminder texts and recurrence into fixed views, and sets the
 * click listener once. dirtyFlags is a bit set that the invalidation methods and executeBindings
 * share under the object's lock. invalidateAll marks bits and requests a rebind, and
 * executeBindings takes and clears them in one step. onClick is reached through dateClickListener
 * and needs the activity to be set.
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
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The editor's date section: the task's start and end (date and time, or all day), reminders and
 * recurrence, as the task details show them, or "no date"; a tap opens the date chooser (request
 * 100, which EditTaskActivity.onActivityResult takes).
 */
public final class EditTaskDateBindingImpl extends EditTaskDateBinding implements ClickHandler {
    /**
     * Views found by id rather than by binding tag, mapped to slots 10 and 11 of the bindings
     * array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the first executeBindings runs both branches.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView noDateText;
    public final LinearLayout startDateLayout;
    public final TextView startDateText;
    public final TextView startTimeText;
    public final LinearLayout endDateLayout;
    public final TextView endDateText;
    public final TextView endTimeText;
    public final TextView remindersText;
    public final TextView recurrenceText;
    /**
     * Routes root taps to onClick, which does not read the id argument.
     */
    public final ClickCallback dateClickListener = new ClickCallback(1, 1, this);

    static {
        viewsWithIds.put(R.id.startDateLayout, 10);
        viewsWithIds.put(R.id.endDateLayout, 11);
    }

    public EditTaskDateBindingImpl(View view) {
        // Twelve slots: 0 to 9 are tagged views of the layout, and 10 and 11 come from
        // viewsWithIds.
        this(view, BaseViewHolder.mapBindings(view, 12, null, viewsWithIds));
    }

    private EditTaskDateBindingImpl(View view, Object[] bindings) {
        super(null, view);
        // Only the tagged slots 0 to 9 carry binding tags, so only they are cleared.
        for (int i = 0; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Slots 2 and 5 hold TimelineViews that are set up once here and kept in no field.
        rootLayout = (LinearLayout) bindings[0];
        noDateText = (TextView) bindings[1];
        ((TimelineView) bindings[2]).initLine(2);
        startDateText = (TextView) bindings[3];
        startTimeText = (TextView) bindings[4];
        ((TimelineView) bindings[5]).initLine(1);
        endDateText = (TextView) bindings[6];
        endTimeText = (TextView) bindings[7];
        remindersText = (TextView) bindings[8];
        recurrenceText = (TextView) bindings[9];
        startDateLayout = (LinearLayout) bindings[10];
        endDateLayout = (LinearLayout) bindings[11];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and zeroing under the lock means an invalidation arriving during binding leaves
        // its bits for the next pass rather than being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bits: 1 view model, 2 task, 4 activity, 8 all.
        if ((flags & 11L) != 0L) {
            // This branch runs for mask 11 (view model, task, all), so an activity change alone
            // does not redraw the text. Example: a task with a start and no end shows the start
            // row, hides the no-date text and the end row, and sets both end texts to null.
            Task task = this.task;
            Date start = task != null ? task.getStartDate() : null;
            Date end = task != null ? task.getEndDate() : null;
            boolean hasStart = start != null;
            VisibilityUtils.setVisible(noDateText, !hasStart);
            VisibilityUtils.setVisible(startDateLayout, hasStart);
            VisibilityUtils.setVisible(endDateLayout, hasStart && end != null);
            String allDay = rootLayout.getResources().getString(R.string.all_day);
            TextViewBindingAdapter.setText(startDateText, hasStart ? DateUtils.formatDate(start) : null);
            // The time column shows the all-day label instead of a time when the start is all-day.
            TextViewBindingAdapter.setText(startTimeText, !hasStart ? null : task.getAllStartDateDay() ? allDay : DateUtils.formatTime(start, rootLayout.getContext()));
            TextViewBindingAdapter.setText(endDateText, end != null ? DateUtils.formatDate(end) : null);
            TextViewBindingAdapter.setText(endTimeText, end == null ? null : task.getAllEndDateDay() ? allDay : DateUtils.formatTime(end, rootLayout.getContext()));
            // Reminders are listed only for a task with a start. Two reminders give "A, B", and
            // none hides the view.
            List<Reminder> reminders = hasStart ? task.getReminders() : null;
            List<String> reminderTexts = new ArrayList<>();
            if (reminders != null) {
                for (Reminder reminder : reminders) {
                    reminderTexts.add(reminder.getText(rootLayout.getContext()));
                }
            }
            VisibilityUtils.setVisible(remindersText, !reminderTexts.isEmpty());
            TextViewBindingAdapter.setText(remindersText, TextUtils.join(", ", reminderTexts));
            // Recurrence needs a start, a type other than DOES_NOT_REPEAT, and a view model for
            // its formatter. Otherwise the view is hidden and its text set to null.
            boolean recurring = hasStart && task.getRecurrenceType() != null && task.getRecurrenceType() != RecurrenceType2.DOES_NOT_REPEAT
                    && viewModel != null;
            VisibilityUtils.setVisible(recurrenceText, recurring);
            TextViewBindingAdapter.setText(recurrenceText, recurring
                    ? viewModel.recurrenceUtils.formatRecurrence(task.getRecurrenceType(), task.getRecurrenceRule(), start) : null);
        }
        // The listener is set only on a full invalidation, since it never changes.
        if ((flags & 8L) != 0L) {
            rootLayout.setOnClickListener(dateClickListener);
        }
    }

    @Override
    public void onClick(View view, int id) {
        EditTaskActivity activity = this.activity;
        // With no activity bound, the tap does nothing.
        if (activity != null) {
            activity.startActivityForResult(DateUtils.getDateChooserIntent(activity, activity.getViewModel().task, null), 100);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside both masks of executeBindings, so a full invalidation redraws
            // everything.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }
}
