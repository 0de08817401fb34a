/*
 * Holds the tasks fragment's frame, linear root and task list, all fixed at construction, plus a
 * SearchFilterController variable; a subclass supplies the rebind logic.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_tasks.
 */
public abstract class FragmentTasksBinding extends BaseViewHolder {
    public final FrameLayout frameLayout;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Unlike the views, this is mutable and starts null until the owner assigns it.
     */
    public SearchFilterController viewModel;

    public FragmentTasksBinding(DataBindingComponent component, View root, FrameLayout frameLayout, LinearLayout rootLayout, RecyclerView recyclerView) {
        super(root, 0, component);
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
