/*
 * Every instance is a Function0 whose step is chosen by kind, with first and second cast to the
 * types that step expects, so a wrong pairing fails with ClassCastException only when invoked.
 * Kinds 5 and 8 do not open the next screen themselves: they build a kind 9 instance and either
 * run it at once or hand it to seedDefaultCategories. The switch's default branch serves kind 9
 * and any other unmatched number. invoke always returns Unit.INSTANCE, as Kotlin callers expect of
 * a Function0 that returns Unit.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.AddTaskActivity;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.SignUpActivity;
import com.zalranix.takewith.ui.activity.SyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once a save or sign-in finished. Kind 0 (activity, callback): the task is saved, its
 * sub-tasks are saved, then the callback goes on. Kind 2 (dialog, callback) and the (callback, dialog) form: the dialog closes
 * and the callback runs. Kinds 5 and 8 (result, login or sign-up screen): the account is set up;
 * on the first login the default projects are seeded first; then (kind 9) the first sync starts in
 * place of the screen.
 */
public final class SaveTaskRunnable implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SaveTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public SaveTaskRunnable(Function0 callback, MaterialDialog dialog) {
        // Kind 2 reads the dialog from first and the callback from second, so the arguments are
        // passed on in that order.
        this(2, dialog, callback);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The typed sub-tasks are stored after their task, then the callback goes on.
                AddTaskActivity activity = (AddTaskActivity) this.first;
                activity.getViewModel().saveSubTasks(activity.subTaskAdapter.getNonBlankSubTasks(), (Function0) this.second);
                break;
            }
            case 2:
                ((MaterialDialog) this.first).dismiss();
                ((Function0) this.second).invoke();
                break;
            case 5:
            case 8: {
                Activity screen = (Activity) this.second;
                SaveTaskRunnable openSync = new SaveTaskRunnable(9, null, screen);
                if (((User) ((Resource) this.first).getData()).getFirstLogin()) {
                    // Kind 5 expects a LoginActivity and kind 8 a SignUpActivity; any other screen
                    // throws ClassCastException here.
                    ProjectSetupViewModel viewModel = this.kind == 5
                            ? ((LoginActivity) screen).getViewModel() : ((SignUpActivity) screen).getViewModel();
                    // openSync is handed to the seeding call instead of being run here, so
                    // SyncActivity opens only when that call invokes it.
                    viewModel.seedDefaultCategories(openSync);
                } else {
                    openSync.invoke();
                }
                break;
            }
            default: {
                Activity activity = (Activity) this.second;
                Intent intent = new Intent(activity, SyncActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Back
                // from SyncActivity cannot return to the login or sign-up screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
