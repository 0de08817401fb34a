/*
 * Base of an editable sub-task row's binding. The constructor stores the row's five views and
 * hands the root and component to BaseViewHolder. Subclasses implement the four setters for the
 * row's variables: whether to append at the end, editability, whether the row is new, and the
 * sub-task itself.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalranix.takewith.datasource.db.table.SubTask;

/**
 * Binding of list_item_edit_sub_task: one editable sub task row.
 */
public abstract class SubTaskItemBinding extends BaseViewHolder {
    public final CheckBox doneCheckBox;
    public final LinearLayout dragHandle;
    public final LinearLayout subTaskItemLayout;
    public final LinearLayout removeButton;
    public final EditText textInput;
    /**
     * These fields start false, and subTask starts null, until something assigns them.
     */
    public boolean appendToEnd;
    public boolean isEditable;
    public boolean isNew;
    public SubTask subTask;

    public SubTaskItemBinding(DataBindingComponent component, View root, CheckBox doneCheckBox, LinearLayout dragHandle, LinearLayout subTaskItemLayout, LinearLayout removeButton, EditText textInput) {
        super(root, 0, component);
        this.doneCheckBox = doneCheckBox;
        this.dragHandle = dragHandle;
        this.subTaskItemLayout = subTaskItemLayout;
        this.removeButton = removeButton;
        this.textInput = textInput;
    }

    /**
     * Abstract, so each concrete binding decides how a new value reaches the views.
     */
    public abstract void setAppendToEnd(boolean appendToEnd);

    public abstract void setIsEditable(boolean isEditable);

    public abstract void setIsNew(boolean isNew);

    public abstract void setSubTask(SubTask subTask);
}
