/*
 * Packs several EditTaskActivity callbacks into one Function0 class, picked by the kind given at
 * construction. invoke returns Unit for every kind except 0, which returns the result of binding
 * the task layout as the screen's content.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.EditTaskActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks of EditTaskActivity: 0 binds the layout, 1 the sub tasks were reordered and are saved,
 * 2 bubble 3 was closed and bubble 4 is offered, 3 leaving by back (nothing changed, or the user
 * confirmed), 4 leaving by the up button, 5 the task was deleted.
 */
public final class EditTaskAction implements Function0 {
    public final EditTaskActivity activity;
    public final int kind;

    public EditTaskAction(EditTaskActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EditTaskActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                return BindingInflater.setContentView(activity, R.layout.activity_edit_task);
            case 1: {
                SubTaskEditAdapter adapter = activity.subTaskAdapter;
                // The new order ids are kept at once, like the other sub task edits of this screen.
                if (adapter == null) {
                    // If this call ever returns, the following throw null still ends the path with
                    // a NullPointerException, so saving never runs without an adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
                    throw null;
                }
                // The adapter's own list is passed, so what is saved is the order that list holds
                // at this moment.
                activity.getViewModel().saveSubTasks(adapter.subTasks, new NoOpCallback(6));
                break;
            }
            case 2:
                activity.showThingTutorial();
                break;
            case 3:
                EditTaskActivity.callSuperOnBackPressed(activity);
                break;
            // Any kind above 3 or below 0 lands here and closes the screen.
            default:
                // 4 and 5: the screen is closed.
                activity.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
