/*
 * A Function0 whose `kind` picks one action on the task-info screen. The actions are: vibrate with
 * a copy toast, toggle a task between note and regular and save it, show a success toast, finish
 * the activity, inflate the layout, or push the edited subtasks to the view model. Case 1 builds a
 * kind-4 instance as its save-success callback. Any throwable is rethrown unchecked through
 * sneakyThrow.
 */
package com.zalranix.takewith;

import android.os.Build;
import android.widget.Toast;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

public final class DialogAction implements Function0 {

    /**
     * Values 0 through 6 pick a case; any other value runs the subtask update.
     */
    public final int kind;

    public final TaskInfoActivity activity;

    @Override
    public final Object invoke() {
        try {
            int value = kind;
            Unit unit = Unit.INSTANCE;
            TaskInfoActivity activity = this.activity;
            switch (value) {
                case 0: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    VibratorHelper vibrationUtils = activity.getViewModel().vibrationUtils;
                    if (vibrationUtils == null) {
                        Intrinsics.throwUninitialized("vibrationUtils");
                        throw null;
                    }
                    VibrationType[] types = VibrationType.values();
                    // Cases 0 and 5 do the same thing: a 40 ms vibration, then a copy toast only
                    // on API level 32 and below.
                    vibrationUtils.getVibrator().vibrate(40L);
                    if (Build.VERSION.SDK_INT <= 32) {
                        ToastUtils.showToast(activity, R.string.copied_to_clipboutd);
                    }
                    return unit;
                }
                case 1: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    TaskInfoViewModel viewModel = activity.getViewModel();
                    // The kind-4 action shows the success toast once the save completes.
                    DialogAction onSuccess = new DialogAction(activity, 4);
                    CompositeDisposable disposables = viewModel.disposables;
                    TaskRepository repository = viewModel.getRepository();
                    Task task = viewModel.task;
                    Intrinsics.checkParameterNotNull(task, "task");
                    // The snapshot is cloned before any field changes, so it holds the state from
                    // before the toggle.
                    task.setOldTask(task.clone());
                    task.setNote(!task.isNote());
                    // A note carries no dates, reminders, recurrence or snooze.
                    if (task.isNote()) {
                        task.setAllStartDateDay(false);
                        task.setStartDate(null);
                        task.setAllEndDateDay(false);
                        task.setEndDate(null);
                        task.setHasDuration(false);
                        task.setReminders(EmptyList.INSTANCE);
                        RecurrenceType.Companion.getClass();
                        task.setRecurrenceType(RecurrenceType2.DOES_NOT_REPEAT);
                        task.setRecurrenceRule(null);
                        task.setSnoozeDate(null);
                        task.setSnoozeState(SnoozeState.DELETE);
                        task.setRecurrenceRules(new ArrayList<>());
                    }
                    // The subscription is added to the view model's disposables, so it is disposed
                    // along with that composite.
                    Completable update = repository.saveTask(task);
                    CallbackAction action = new CallbackAction(onSuccess, 11);
                    CallbackObserver observer = new CallbackObserver(action);
                    update.subscribe(observer);
                    disposables.add(observer);
                    return unit;
                }
                case 2: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                    return unit;
                }
                case 3: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    activity.finish();
                    return unit;
                }
                case 4: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                    return unit;
                }
                case 5: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    VibratorHelper vibrationUtils = activity.getViewModel().vibrationUtils;
                    if (vibrationUtils == null) {
                        Intrinsics.throwUninitialized("vibrationUtils");
                        throw null;
                    }
                    VibrationType[] types = VibrationType.values();
                    vibrationUtils.getVibrator().vibrate(40L);
                    if (Build.VERSION.SDK_INT <= 32) {
                        ToastUtils.showToast(activity, R.string.copied_to_clipboutd);
                    }
                    return unit;
                }
                case 6: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    // Unlike the other cases, this one returns the inflated binding instead of
                    // Unit.
                    return (ViewDataBindingBase) BindingInflater.setContentView(activity, R.layout.activity_task_info);
                }
                default: {
                    int flag = TaskInfoActivity.DEFAULT_FLAG;
                    TaskInfoViewModel viewModel = activity.getViewModel();
                    SubTaskEditAdapter adapter = activity.subTaskAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitialized("subTaskAdapter");
                        throw null;
                    }
                    // Needs the adapter to be initialized; a null adapter throws the
                    // uninitialized-property error instead.
                    viewModel.updateSubTasks(adapter.subTasks);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Passes on the original throwable unchanged; sneakyThrow never returns, and the
            // `throw` exists only so the compiler accepts it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so any throwable, checked or not, is
        // thrown as is.
        throw (T) thrown;
    }

    public DialogAction(TaskInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
