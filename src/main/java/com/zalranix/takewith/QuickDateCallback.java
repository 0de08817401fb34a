/*
 * Supplies SimpleDateChooserActivity with no-argument Kotlin callbacks selected by a mode fixed at
 * construction. Mode 5 sets the activity's content to the date chooser layout and returns the
 * resulting DateChooserBinding. Mode 7 finishes with RESULT_OK and the view model's task and list
 * ids, and every other mode calls returnResult. All modes except 5 return Unit.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;

import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuickDateCallback implements Function0 {
    public final SimpleDateChooserActivity activity;
    public final int mode;

    public QuickDateCallback(SimpleDateChooserActivity simpleDateChooserActivity, int i) {
        this.mode = i;
        this.activity = simpleDateChooserActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SimpleDateChooserActivity simpleDateChooserActivity = this.activity;
        int stableFlag = SimpleDateChooserActivity.stableFlag;
        switch (this.mode) {
            case 0:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 1:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 2:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 3:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 4:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 5:
                // Returns the binding rather than Unit, so callers of mode 5 must cast the result
                // to DateChooserBinding.
                return (DateChooserBinding) BindingInflater.setContentView(simpleDateChooserActivity, R.layout.activity_simple_date_chooser);
            case 6:
                simpleDateChooserActivity.returnResult();
                return unit;
            case 7:
                DateChooserViewModel viewModel = simpleDateChooserActivity.getViewModel();
                Intent intent = new Intent();
                intent.putExtra("taskId", viewModel.getTaskId());
                Number number = viewModel.listId;
                // list_id is added only when listId is set, so a receiver must allow for it being
                // absent.
                if (number != null) {
                    intent.putExtra("list_id", number.longValue());
                }
                // The result is set before finish so the calling activity receives this intent.
                simpleDateChooserActivity.setResult(Activity.RESULT_OK, intent);
                simpleDateChooserActivity.finish();
                return unit;
            default:
                simpleDateChooserActivity.returnResult();
                return unit;
        }
    }
}
