/*
 * Holds the notes screen's container, speed dial and toolbar include, plus the fragment and view
 * model as bound variables that stay null until assigned. inflate builds it from fragment_notes
 * through DataBindingUtil.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import com.leinardi.android.speeddial.SpeedDialView;

/**
 * Binding of fragment_notes.
 */
public abstract class FragmentNotesBinding extends BaseViewHolder {
    public final FrameLayout container;
    public final SpeedDialView fabMenu;
    public final ToolbarIncludeBinding toolbarLayout;
    public NotesFragment fragment;
    public NotesViewModel viewModel;

    public FragmentNotesBinding(DataBindingComponent component, View root, FrameLayout container, SpeedDialView fabMenu, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.container = container;
        this.fabMenu = fabMenu;
        this.toolbarLayout = toolbarLayout;
    }

    public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the root is not added to parent; parent only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notes, parent, attachToParent);
    }
}
