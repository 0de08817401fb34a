/*
 * One Function1 class serves several dialog listeners, and the kind given at construction picks
 * the action. It works on the CategoryPicker that made it, reading that picker's activity,
 * callback and subscription. Every branch returns Unit.
 */
package com.zalranix.takewith;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of the project picker: 0 opens the editor for a new project, 1 clears the task's
 * project and closes the dialog, 2 (dialog closed) stops following the categories.
 */
public final class CategoryPickerCallback implements Function1 {
    public final CategoryPicker picker;
    public final int kind;

    public CategoryPickerCallback(CategoryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        // Any kind other than 0 and 1 falls to the dispose branch.
        switch (this.kind) {
            case 0:
                // This branch only starts the editor and does not dismiss the dialog.
                this.picker.activity.startActivity(new Intent(this.picker.activity, EditCategoryActivity.class));
                break;
            case 1:
                // Null tells the picker's caller that the project was cleared. callback must
                // already be set by show.
                this.picker.callback.invoke(null);
                ((MaterialDialog) dialog).dismiss();
                break;
            default:
                this.picker.subscription.dispose();
                break;
        }
        return Unit.INSTANCE;
    }
}
