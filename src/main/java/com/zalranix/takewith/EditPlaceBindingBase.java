/*
 * Holds the views of the place editing screen, among them the title field and the list of things.
 * Each view is set once by the constructor and never replaced. activity and place are plain fields
 * for bound expressions; they start null and have no setter here, so callers assign them directly.
 */
package com.zalranix.takewith;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.ui.activity.EditPlaceActivity;

/**
 * Binding of activity_edit_place.
 */
public abstract class EditPlaceBindingBase extends BaseViewHolder {
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final NestedScrollView container;
    public final AppCompatEditText titleEditText;
    public final RecyclerView thingRecycler;
    public final FloatingActionButton fab;
    public EditPlaceActivity activity;
    public Place place;

    public EditPlaceBindingBase(DataBindingComponent component, View root, AppBarLayout appBarLayout, MaterialToolbar toolbar, NestedScrollView container, AppCompatEditText titleEditText, RecyclerView thingRecycler, FloatingActionButton fab) {
        super(root, 0, component);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.container = container;
        this.titleEditText = titleEditText;
        this.thingRecycler = thingRecycler;
        this.fab = fab;
    }
}
