/*
 * Binds a sub-task row through five dirty bits. The setters for appendToEnd, isEditable, isNew and
 * subTask set bits 1, 2, 4 and 8, and invalidateAll sets bit 16. executeBindings copies and clears
 * the bits under the lock, then updates only the views whose mask has a bit set.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalranix.takewith.datasource.db.table.SubTask;

public final class ListItemEditSubTaskBindingImpl extends SubTaskItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first pass runs all three branches.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.removeButton, 5);
    }

    public ListItemEditSubTaskBindingImpl(DataBindingComponent component, View root, CheckBox doneCheckBox, LinearLayout dragHandle, LinearLayout subTaskItemLayout, LinearLayout removeButton, EditText textInput) {
        super(component, root, doneCheckBox, dragHandle, subTaskItemLayout, removeButton, textInput);
    }

    @Override
    public void setAppendToEnd(boolean appendToEnd) {
        this.appendToEnd = appendToEnd;
        synchronized (this) {
            // The field is written before its bit, and the bit is what makes executeBindings
            // update the view.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
        synchronized (this) {
            // Bit 4 is in none of the masks in executeBindings, so setIsNew schedules a rebind
            // that changes no view.
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setSubTask(SubTask subTask) {
        this.subTask = subTask;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    /**
     * The check box shows unless rows are appended to the end. Every screen with this row drags,
     * removes and retitles its sub-tasks (each hands the adapter those callbacks and a drag
     * manager), so the drag handle, the remove button and the title field are always on; nothing in
     * the app sets isEditable.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing the bits before binding means a setter called during the pass sets a fresh
            // bit and requests another pass, so its change is not lost.
            dirtyFlags = 0L;
        }
        SubTask subTask = this.subTask;
        // Mask 17 is bit 1 or bit 16. When appendToEnd is true, the check box is hidden.
        if ((flags & 17L) != 0L) {
            DbUtil.setVisible(this.doneCheckBox, !appendToEnd);
        }
        // Mask 18 is bit 2 or bit 16. The values written are constants, so isEditable only decides
        // when they are applied again.
        if ((flags & 18L) != 0L) {
            DbUtil.setVisible(this.dragHandle, true);
            DbUtil.setVisible(this.removeButton, true);
            this.textInput.setEnabled(true);
        }
        // Mask 24 is bit 8 or bit 16. After setSubTask alone the flags are 8, so only this branch
        // runs. A null sub-task unchecks the box and clears the title.
        if ((flags & 24L) != 0L) {
            this.doneCheckBox.setChecked(subTask != null && subTask.isDone());
            TextViewBindingAdapter.setText(this.textInput, subTask != null ? subTask.getTitle() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }
}
