/*
 * Two lambdas of the category editor: kind 1 inflates and returns the layout's binding, and any
 * other kind finishes the activity and returns Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.EditCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Lambdas of EditCategoryActivity: 1 binds the layout, 2 the category was deleted or left. */
public final class ActivityAction implements Function0 {
    public final EditCategoryActivity activity;
    public final int kind;

    public ActivityAction(EditCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            // Returns the binding itself, so a lazy holder can keep it.
            return BindingInflater.setContentView(this.activity, R.layout.activity_edit_category);
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
