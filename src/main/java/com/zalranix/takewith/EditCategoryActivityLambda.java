/*
 * Lets one Kotlin Function0 stand in for several EditCategoryActivity callbacks. The action code
 * fixed at construction decides what invoke does: 1 inflates activity_edit_category as the
 * activity's content and returns the binding, and any other code finishes the activity and returns
 * Unit.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.EditCategoryActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * One Function0 serving several EditCategoryActivity callbacks, chosen by action.
 */
public final class EditCategoryActivityLambda implements Function0 {
    /**
     * Cases 0 and default do the same thing, so every value other than 1 finishes the activity.
     */
    public final int action;
    public final EditCategoryActivity activity;

    public EditCategoryActivityLambda(EditCategoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                int requestCode = EditCategoryActivity.REQUEST_CODE;
                this.activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                int requestCode = EditCategoryActivity.REQUEST_CODE;
                // Returns the inflated layout's binding cast to EditCategoryActivityBinding,
                // although callers of invoke receive it typed as Object.
                return (EditCategoryActivityBinding) BindingInflater.setContentView(this.activity, R.layout.activity_edit_category);
            }
            default: {
                int requestCode = EditCategoryActivity.REQUEST_CODE;
                this.activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
