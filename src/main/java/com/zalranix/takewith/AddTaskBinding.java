/*
 * Declares the add-task screen's views as final fields that the constructor fills once, plus the
 * activity and task that the binding reads. AddTaskBindingImpl passes the views in from its mapped
 * array and does the actual binding.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.AddTaskActivity;

/**
 * Binding of activity_add_task, with the activity and task variables.
 */
public abstract class AddTaskBinding extends BaseViewHolder {
    public final ImageView clearTextButton;
    public final FrameLayout frameLayout;
    public final TextView speakingText;
    public final TextView transcriptText;
    public final FloatingActionButton micFab;
    public final LinearLayout micListenerLayout;
    public final EditText titleEditText;
    public final ImageView titleLayout;
    public final RecyclerView recyclerView;
    /**
     * Both start null and are set from outside. AddTaskBindingImpl's click and text handlers do
     * nothing while activity is null, and a null task binds as no task.
     */
    public AddTaskActivity activity;
    public Task task;

    public AddTaskBinding(DataBindingComponent component, View root, ImageView clearTextButton, FrameLayout frameLayout, TextView speakingText, TextView transcriptText, FloatingActionButton micFab, LinearLayout micListenerLayout, EditText titleEditText, ImageView titleLayout, RecyclerView recyclerView) {
        super(root, 0, component);
        // The views are assigned only after super returns, so the base constructor cannot see
        // them.
        this.clearTextButton = clearTextButton;
        this.frameLayout = frameLayout;
        this.speakingText = speakingText;
        this.transcriptText = transcriptText;
        this.micFab = micFab;
        this.micListenerLayout = micListenerLayout;
        this.titleEditText = titleEditText;
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
    }
}
