/*
 * Binds the snooze screen's three buttons. The constructor maps them by index and builds one
 * ClickCallback each, executeBindings attaches those callbacks, and onClick routes each id to the
 * activity. No field is observed, so only invalidateAll creates binding work.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class SnoozeBindingImpl extends SnoozeBinding implements ClickHandler {
    public final Button cancelButton;
    public final Button snoozeButton;
    public final Button rescheduleButton;
    public final ClickCallback callback1;
    public final ClickCallback callback2;
    public final ClickCallback callback3;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    public SnoozeBindingImpl(View view) {
        // Four slots: index 0 is the root layout, and 1 to 3 are the cancel, snooze and reschedule
        // buttons.
        this(view, BaseViewHolder.mapBindings(view, 4, null, viewsWithIds));
    }

    private SnoozeBindingImpl(View view, Object[] bindings) {
        super(null, view);
        ((LinearLayout) bindings[0]).setTag(null);
        ((Button) bindings[1]).setTag(null);
        ((Button) bindings[2]).setTag(null);
        ((Button) bindings[3]).setTag(null);
        setRootTag(view);
        this.cancelButton = (Button) bindings[1];
        this.snoozeButton = (Button) bindings[2];
        this.rescheduleButton = (Button) bindings[3];
        // The first argument is the id onClick receives, so ids 1 to 3 match the cases there.
        this.callback1 = new ClickCallback(1, 1, this);
        this.callback2 = new ClickCallback(2, 1, this);
        this.callback3 = new ClickCallback(3, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(View view, int id) {
        // Every case checks the activity first, so a click before it is set does nothing; any
        // other id is ignored.
        switch (id) {
            case 1:
                if (activity != null) {
                    activity.cancelReminderAndFinish();
                }
                break;
            case 2:
                // Snooze: the reminder comes back in 15 minutes; once saved the notification goes.
                if (activity != null) {
                    activity.getViewModel().snooze(15, new SnoozeActivityCallback(activity, 3));
                }
                break;
            case 3:
                // Reschedule: the task's dates go to the date chooser; its result comes back as 100.
                if (activity != null) {
                    com.zalranix.takewith.datasource.db.table.Task task = activity.getViewModel().getTask();
                    // Each date is passed as epoch milliseconds from getTime, or as null when the
                    // task has none.
                    activity.startActivityForResult(Intrinsics.createDateTimeIntent(activity, task.getId(), task.getStartDate() != null ? task.getStartDate().getTime() : null,
                            task.getEndDate() != null ? task.getEndDate().getTime() : null, task.getAllStartDateDay(), task.getAllEndDateDay(), task.getHasDuration(),
                            (java.util.List) task.getReminders(), task.getRecurrenceType(), task.getRecurrenceRule()), 100);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 2 is what invalidateAll sets, so the listeners are attached on the first pass and
        // again after any full invalidation.
        if ((flags & 2L) != 0L) {
            this.cancelButton.setOnClickListener(this.callback1);
            this.snoozeButton.setOnClickListener(this.callback2);
            this.rescheduleButton.setOnClickListener(this.callback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // There are no included bindings, so nothing else can be pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No field is observed, so every change is ignored.
        return false;
    }
}
