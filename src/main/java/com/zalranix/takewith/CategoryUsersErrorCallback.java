/*
 * Receives the failure message of a member change and publishes it on the screen's view model.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Error of a member change on CategoryUsersActivity (kind 0): the message goes to the screen. */
public final class CategoryUsersErrorCallback implements Function1 {
    public final CategoryUsersActivity activity;
    public final int kind;

    public CategoryUsersErrorCallback(CategoryUsersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object message) {
        // LiveData.setValue must run on the main thread, so this callback must be invoked there.
        // Observers of errorMessage then show the message.
        this.activity.getViewModel().errorMessage.setValue(message);
        return Unit.INSTANCE;
    }
}
