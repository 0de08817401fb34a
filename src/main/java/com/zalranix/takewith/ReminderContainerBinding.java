/*
 * Holds the frame container and reminder RecyclerView of an inflated layout on top of
 * BaseViewHolder; being abstract, it is used through a subclass.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ReminderContainerBinding extends BaseViewHolder {

    public final FrameLayout frameContainer;
    public final RecyclerView reminderRecyclerView;
    /**
     * Adapter slot for the reminder list, left null by the constructor.
     */
    public ReminderAdapter mViewModel;

    public ReminderContainerBinding(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout frameContainer, final RecyclerView reminderRecyclerView) {
        super(view, 1, dataBindingComponent);
        this.frameContainer = frameContainer;
        this.reminderRecyclerView = reminderRecyclerView;
    }
}
