/*
 * A no-argument callback bound to an edit-place activity, where index chooses the action. Indexes
 * 0 and 1 close the activity and return Unit. Any other index sets the activity_edit_place layout
 * as the content view and returns the resulting binding.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.EditPlaceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPlaceAction implements Function0 {
    public final int index;
    public final EditPlaceActivity activity;

    public EditPlaceAction(EditPlaceActivity activity, int index) {
        super();
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        EditPlaceActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;

        // Only the default branch returns a binding, so callers built with index 0 or 1 get Unit
        // back instead.
        switch(index) {
            default: {
                int flag = EditPlaceActivity.DEFAULT_FLAG;
                ActivityEditPlaceBinding binding = (ActivityEditPlaceBinding) BindingInflater.setContentView(activity, R.layout.activity_edit_place);
                return binding;
            }

            case 1: {
                int flag = EditPlaceActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            }

            case 0: {
                int flag = EditPlaceActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            }

        }
    }
}
