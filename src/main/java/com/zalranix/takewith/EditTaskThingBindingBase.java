/*
 * Holds the three views of one editable thing row, fixed by the constructor for the life of the
 * binding. Subclasses bind data to them, and the root and component go up to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of list_item_edit_task_thing: a thing of the task with its move handle and delete
 * button.
 */
public abstract class EditTaskThingBindingBase extends BaseViewHolder {
    public final ImageView deleteThingButton;
    public final LinearLayout moveButton;
    public final TextView title;

    public EditTaskThingBindingBase(DataBindingComponent component, View root, ImageView deleteThingButton, LinearLayout moveButton, TextView title) {
        super(root, 0, component);
        this.deleteThingButton = deleteThingButton;
        this.moveButton = moveButton;
        this.title = title;
    }
}
