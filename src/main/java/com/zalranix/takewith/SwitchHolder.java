/*
 * Builds Material dialogs for a task, note or sub-task. The matching view model is filled before
 * each dialog is shown, so the button callbacks find the task they act on already set. Deleting
 * goes through a lazily created TaskViewModel. Editing uses a SubTaskViewModel fetched from the
 * activity's ViewModelProvider, which returns the same instance while the activity's store lives.
 * A positive button hands its work to a TaskActionLambda, and only the callbacks passed in report
 * back to the caller.
 */
package com.zalranix.takewith;

import android.text.InputType;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Dialogs acting on a task or note (kind 0: delete it) or on a sub-task (kind 1: edit its title,
 * or type several lines for new sub-tasks), with the view models that carry them out.
 */
public final class SwitchHolder {
    public final ComponentActivity activity;
    public final int kind;
    public final Lazy lazyTaskViewModel;

    public SwitchHolder(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // The three producers fill ViewModelLazy's store, factory and extras slots in that order.
        // The view model is created on the first getValue and reused after that.
        this.lazyTaskViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TaskViewModel.class), new ActivityViewModelProvider(activity, 1), new ActivityViewModelProvider(activity, 0), new ActivityViewModelProvider(activity, 2));
    }

    public final SubTaskViewModel getSubTaskViewModel() {
        return new ViewModelProvider(this.activity).get(SubTaskViewModel.class);
    }

    /** Asks before deleting the task; onDeleted runs once it is gone. */
    public final void confirmDelete(Task task, Function0 onDeleted, Object unused) {
        ((TaskViewModel) this.lazyTaskViewModel.getValue()).task = task;
        MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.delete, null);
        // The task was stored on the view model before the dialog opened, so the delete step reads
        // it from there. Cancel has no callback and only closes the dialog.
        dialog.positiveButton(R.string.delete, null, new TaskActionLambda(2, this, onDeleted));
        dialog.negativeButton(R.string.cancel, null, null);
        dialog.show();
    }

    /** Actions of a note row: it can be deleted. */
    public final void showNoteActions(Task task, Function0<Unit> onChanged, Function1<Boolean, Unit> onBusy) {
        confirmDelete(task, onChanged, onBusy);
    }

    /** Edits the sub-task's title; "OK" saves it and hands it to onSaved. */
    public final void show(Task task, SubTask subTask, Function1 onSaved, final Function0 onCanceled) {
        SubTaskViewModel viewModel = getSubTaskViewModel();
        viewModel.parentTask = task;
        viewModel.task = subTask;
        // Only a new sub-task has its text split into lines, so editing an existing one keeps its
        // whole text as one title.
        viewModel.splitLines = subTask.isNew();
        MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        // Prefills the current title and allows multi-line text. The trailing true and false make
        // the result wait for the positive button and keep that button disabled while the field is
        // empty.
        DialogInputExtKt.input(dialog, null, null, subTask.getTitle(), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, null, true, false, null);
        dialog.positiveButton(R.string.ok, null, new TaskActionLambda(3, onSaved, this));
        dialog.negativeButton(R.string.cancel, null, new Function1() {
            @Override
            public Object invoke(Object d) {
                onCanceled.invoke();
                return Unit.INSTANCE;
            }
        });
        dialog.show();
    }

    public final void showSubTaskActions(Task task, SubTask subTask, Function1 onSaved, Function0 onCanceled) {
        show(task, subTask, onSaved, onCanceled);
    }
}
