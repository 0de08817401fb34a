/*
 * Handles a task reminder on a screen drawn over a background of the blackTransparent color. It
 * reads the task id, reminder id and done date from the intent into the view model and starts
 * loading the task. A cancelled result carrying the task id is set at creation, and the view
 * model's finish event is observed. cancelReminderAndFinish removes the task's notification and
 * finishes with an OK result. When a result for request code 100 comes back OK, its schedule
 * extras are copied into the task, the recurrence rules are rebuilt and the task is saved; any
 * other result code for that request finishes the activity.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.WindowManager;

import com.zalranix.takewith.ActivityObserver;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CallbackObserver;
import androidx.core.content.ContextCompat;
import kotlin.collections.EmptyList;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.NotificationUtils;
import com.zalranix.takewith.R;
import com.zalranix.takewith.TypeCompanions;
import com.zalranix.takewith.SnoozeActivityCallback;
import com.zalranix.takewith.SnoozeBinding;
import com.zalranix.takewith.SnoozeBindingImpl;
import com.zalranix.takewith.SnoozeState;
import com.zalranix.takewith.SnoozeViewModel;
import com.zalranix.takewith.SnoozeViewModelLoadCallback;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.TaskRecurrenceHelper;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.MultiModeHandler;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Date;
import java.util.List;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class SnoozeActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SnoozeViewModel.class), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 2));
    public final Lazy bindingLazy = LazyKt.lazy(new SnoozeActivityCallback(this, 5));

    public final SnoozeViewModel getViewModel() {
        return (SnoozeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SnoozeViewModel snoozeViewModel = getViewModel();
        BaseBundle extras = getIntent().getExtras();
        // There is no loaded guard here, so the task query starts on every creation, including
        // after a configuration change. Without extras, taskId is set only if the view model kept
        // it from before; otherwise the taskId check at the end of onCreate throws.
        if (extras != null) {
            // Missing ids default to the empty string and a missing done date to 0.
            snoozeViewModel.taskId = extras.getString("taskId", "");
            snoozeViewModel.reminderId = extras.getString("reminderId", "");
            snoozeViewModel.doneDate = extras.getLong("doneDate", 0L);
            // Load the task and hand it to the view model.
            CompositeDisposable compositeDisposable = snoozeViewModel.compositeDisposable;
            TaskRepository taskRepository = snoozeViewModel.taskRepository;
            if (taskRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                throw null;
            }
            String taskId = snoozeViewModel.taskId;
            if (taskId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskId");
                throw null;
            }
            // The query is a Maybe, so it delivers at most one task.
            io.reactivex.Maybe taskQuery = taskRepository.getTaskWithSnooze(taskId);
            // Errors go to RxJava's Functions.ON_ERROR_MISSING, which hands them to the global
            // RxJava error handler rather than handling them here.
            CallbackObserver taskObserver = new CallbackObserver(1, new MultiModeHandler(snoozeViewModel, 20), Functions.ON_ERROR_MISSING);
            taskQuery.subscribe(taskObserver);
            compositeDisposable.add(taskObserver);
        }
        // Bind the activity to the layout.
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        SnoozeBindingImpl binding = (SnoozeBindingImpl) (SnoozeBinding) value;
        binding.activity = this;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        // These reads only force the lazy binding and the view model; the results are not used.
        Object value2 = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        SnoozeBinding binding2 = (SnoozeBinding) value2;
        getViewModel();
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.blackTransparent)));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The finish observer is attached on each creation, as it goes with the activity that a
        // configuration change replaces.
        getViewModel().finishEvent.observe(this, new ActivityObserver(this, 6));
        SnoozeViewModel viewModel = getViewModel();
        Intent intent = new Intent();
        String str = viewModel.taskId;
        if (str != null) {
            intent.putExtra("taskId", str);
            // RESULT_CANCELED with the task id is set up front, so leaving by any
            // other path reports a cancel.
            setResult(RESULT_CANCELED, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("taskId");
            throw null;
        }
    }

    public final void cancelReminderAndFinish() {
        SnoozeViewModel viewModel = getViewModel();
        NotificationUtils notificationUtils = viewModel.notificationUtils;
        if (notificationUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationUtils");
            throw null;
        }
        String str = viewModel.taskId;
        if (str != null) {
            // The notification is cancelled with a null tag and the task id's hashCode as its id,
            // so it must have been posted under the same tag and id; equal task ids always give
            // the same hashCode.
            int hashCode = str.hashCode();
            notificationUtils.notificationManager.cancel(null, hashCode);
            SnoozeViewModel viewModel2 = getViewModel();
            Intent intent = new Intent();
            String str2 = viewModel2.taskId;
            if (str2 != null) {
                intent.putExtra("taskId", str2);
                // RESULT_OK tells the caller the reminder was handled.
                setResult(RESULT_OK, intent);
                // setResult runs before finish, so the caller receives this OK result in place of
                // the cancel set in onCreate.
                finish();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("taskId");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("taskId");
        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int i2, Intent intent) {
        if (requestCode == 100) {
            // -1 is Activity.RESULT_OK; an OK result with no extras changes nothing and leaves the
            // activity open.
            if (i2 == -1) {
                Bundle extras = intent != null ? intent.getExtras() : null;
                if (extras != null) {
                    SnoozeViewModel viewModel = getViewModel();
                    // getLong yields 0 for a missing key, and below a value of 0 or less clears
                    // the date while a positive value becomes a Date at those milliseconds.
                    // Example: startDateInMillis 0 gives a null start date.
                    long startDateInMillis = extras.getLong("startDateInMillis");
                    long endDateInMillis = extras.getLong("endDateInMillis");
                    List reminderOffsetsList = extras.getParcelableArrayList("reminderOffsetsList");
                    boolean hasDuration = extras.getBoolean("hasDuration", false);
                    boolean allStartDateDay = extras.getBoolean("allStartDateDay", false);
                    boolean allEndDateDay = extras.getBoolean("allEdnDateDay", false);
                    int recurrenceTypeValue = extras.getInt("recurrenceType", 0);
                    String recurrenceRule = extras.getString("recurrenceRule");
                    Task task = viewModel.getTask();
                    Date time = startDateInMillis > 0 ? new Date(startDateInMillis) : null;
                    task.setStartDate(time);
                    Task task2 = viewModel.getTask();
                    Date time2 = endDateInMillis > 0 ? new Date(endDateInMillis) : null;
                    task2.setEndDate(time2);
                    // A missing reminder list is replaced with an empty list, so the task never
                    // receives null reminders.
                    viewModel.getTask().setReminders(reminderOffsetsList == null ? EmptyList.INSTANCE : reminderOffsetsList);
                    viewModel.getTask().setHasDuration(hasDuration);
                    viewModel.getTask().setAllStartDateDay(allStartDateDay);
                    viewModel.getTask().setAllEndDateDay(allEndDateDay);
                    viewModel.getTask().setRecurrenceType(TypeCompanions.recurrenceTypeFromId(recurrenceTypeValue));
                    viewModel.getTask().setRecurrenceRule(recurrenceRule);
                    // The snooze date is cleared and the snooze state set to DELETE before the
                    // task is saved.
                    viewModel.getTask().setSnoozeDate(null);
                    viewModel.getTask().setSnoozeState(SnoozeState.DELETE);
                    Task task3 = viewModel.getTask();
                    if (viewModel.recurrenceUtils != null) {
                        // The rules are rebuilt only after every schedule field above is set,
                        // since buildRules reads them from the task; recurrenceUtils must be set
                        // for this branch even though buildRules is called statically.
                        task3.setRecurrenceRules(TaskRecurrenceHelper.buildRules(viewModel.getTask()));
                        SnoozeViewModel viewModel2 = getViewModel();
                        SnoozeActivityCallback snoozeActivityCallback = new SnoozeActivityCallback(this, 3);
                        // Save the rescheduled task.
                        CompositeDisposable compositeDisposable = viewModel2.compositeDisposable;
                        TaskRepository taskRepository = viewModel2.taskRepository;
                        if (taskRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                            throw null;
                        }
                        // The save is added to the view model's composite disposable, and on
                        // completion it runs the callback built from this activity.
                        Completable saveOperation = taskRepository.saveTask(viewModel2.getTask());
                        CallbackObserver saveObserver = new CallbackObserver(new SnoozeViewModelLoadCallback(snoozeActivityCallback, 6));
                        saveOperation.subscribe(saveObserver);
                        compositeDisposable.add(saveObserver);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recurrenceUtils");
                        throw null;
                    }
                }
            } else {
                // Any other result code for request 100 finishes the screen without saving.
                finish();
            }
        }
        // Other request codes skip all of this and only reach the superclass.
        super.onActivityResult(requestCode, i2, intent);
    }
}
