/*
 * Abstract base for generated bindings such as ToolbarBindingImpl, holding the toolbar and
 * progress bar views. It passes 0 local fields to BaseViewHolder, matching an implementation that
 * watches no fields.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the included toolbar layout: the toolbar and its progress bar.
 */
public abstract class ToolbarIncludeBinding extends BaseViewHolder {
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public Object listener;

    public ToolbarIncludeBinding(DataBindingComponent component, View root, ProgressBar progressBar, MaterialToolbar toolbar) {
        super(root, 0, component);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
