/*
 * Holds the two option lists of the reminder dialog and the DialogHost that fills them, passing
 * the root up to BaseViewHolder.
 */
package com.zalranix.takewith;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of dialog_choose_reminder.
 */
public abstract class DialogChooseReminderBinding extends BaseViewHolder {
    public final RecyclerView startOptionsList;
    public final RecyclerView endOptionsList;
    public DialogHost activity;

    public DialogChooseReminderBinding(DataBindingComponent component, View root, RecyclerView startOptionsList, RecyclerView endOptionsList) {
        super(root, 0, component);
        this.startOptionsList = startOptionsList;
        this.endOptionsList = endOptionsList;
    }

    /**
     * Only stores the host; no rebind is requested here.
     */
    public void setActivity(DialogHost activity) {
        this.activity = activity;
    }
}
