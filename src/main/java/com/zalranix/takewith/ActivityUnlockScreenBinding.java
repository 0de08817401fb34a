/*
 * Holds the unlock screen's pattern view and included toolbar, plus fields for the activity, the
 * lock type and two status texts that a subclass fills in.
 */
package com.zalranix.takewith;

import android.view.View;
import com.eftimoff.patternview.PatternView;
import com.zalranix.takewith.ui.activity.UnlockScreenActivity;

/**
 * Binding of activity_unlock_screen.
 */
public abstract class ActivityUnlockScreenBinding extends BaseViewHolder {
    public final PatternView patternView;
    public final ToolbarIncludeBinding toolbarLayout;
    public UnlockScreenActivity activity;
    public LockType lockType;
    /**
     * Not final, because it is filled by a lookup after the super constructor has run.
     */
    public android.widget.TextView attemptsText;
    public android.widget.TextView fingerprintStatus;

    public ActivityUnlockScreenBinding(DataBindingComponent component, View root, PatternView patternView, ToolbarIncludeBinding toolbarLayout) {
        super(root, 1, component);
        this.patternView = patternView;
        this.toolbarLayout = toolbarLayout;
    }
}
