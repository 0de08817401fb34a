/*
 * Abstract binding base for a task details layout. It holds final references to the layout's views
 * and the included date binding, all supplied by a subclass through the constructor. It also has
 * assignable fields for the activity, view model and task that the layout works with. It declares
 * no methods of its own.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ViewDataBindingBase extends BaseViewHolder {
    public final CheckBox checkBox;

    public final ExpandableLayout expandableLayout;

    public final ImageView imageView;

    public final RecyclerView subTasksList;

    public final LinearLayout subTasksContainer;

    public final View divider;

    public final RecyclerView placesList;

    public final NestedScrollView scrollView;

    public final RecyclerView thingsList;

    public final TaskInfoDateBinding dateBinding;

    public final LinearLayout filesContainer;

    public final View separator;

    public final RecyclerView filesList;

    /**
     * Unlike the view references, these three fields are not final, so they can be set or replaced
     * after construction.
     */
    public TaskInfoActivity activity;

    public TaskInfoViewModel adapterHolder;

    public Task task;

    /**
     * Each view argument is stored unchanged; view, component and the constant 1 go to
     * BaseViewHolder, and view gets no field here.
     */
    public ViewDataBindingBase(DataBindingComponent component, View view, CheckBox checkBox, ExpandableLayout expandableLayout, ImageView imageView, RecyclerView recyclerView, LinearLayout linearLayout, View view2, RecyclerView recyclerView2, NestedScrollView nestedScrollView, RecyclerView recyclerView3, TaskInfoDateBinding taskInfoDateBinding, LinearLayout linearLayout2, View view3, RecyclerView recyclerView4) {
        super(view, 1, component);
        this.checkBox = checkBox;
        this.expandableLayout = expandableLayout;
        this.imageView = imageView;
        this.subTasksList = recyclerView;
        this.subTasksContainer = linearLayout;
        this.divider = view2;
        this.placesList = recyclerView2;
        this.scrollView = nestedScrollView;
        this.thingsList = recyclerView3;
        this.dateBinding = taskInfoDateBinding;
        this.filesContainer = linearLayout2;
        this.separator = view3;
        this.filesList = recyclerView4;
    }
}
