/*
 * Lets the user pick a task's start and end date and time, its recurrence and its reminders, all
 * held in a TaskReminderViewModel. onCreate copies the launching intent's extras into that view
 * model only while its initialized flag is false, so a recreated activity keeps the values already
 * in the model. It then binds the layout to the model and reattaches this activity's listeners to
 * any picker dialog fragments the fragment manager restored. The clear-date menu item returns
 * RESULT_OK with an "empty" flag, and back returns RESULT_CANCELED with the same flag.
 * showReminderDialog copies view model values into a DialogHost and shows a dialog listing start
 * and end reminder options.
 */
package com.zalranix.takewith.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.ProxyCallback;
import com.zalranix.takewith.ActivityCallback;
import com.zalranix.takewith.ActivityDateTimeChooserBinding;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.BaseActivity;
import androidx.databinding.DataBindingUtil;
import com.zalranix.takewith.NoOpCallback;
import com.zalranix.takewith.DatePickedListener;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.DialogChooseReminderBinding;
import com.zalranix.takewith.DialogHost;
import com.zalranix.takewith.DialogLifecycles;
import com.zalranix.takewith.DispatchUpdatesListener;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.EditReminderAdapter;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RecurrenceSelectedListener;
import com.zalranix.takewith.RecurrenceType;
import com.zalranix.takewith.ReminderOptionAdapter;
import com.zalranix.takewith.SwitchingChangeObserver;
import com.zalranix.takewith.TaskReminderViewModel;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.DueDateDialogFragment;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.DatePickerDialog;
import com.zalranix.takewith.SublimePickerFragment;

import java.util.Calendar;
import java.util.Date;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class DateTimeChooserActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Resolved on the first getBinding() call and cached by the Lazy after that.
     */
    public final Lazy binding;
    /**
     * Resolved on the first getViewModel() call; ViewModelLazy keeps the same model across
     * activity recreation.
     */
    public final ViewModelLazy viewModel;
    /**
     * Null until onCreate builds it.
     */
    public EditReminderAdapter editReminderAdapter;

    /**
     * Held in fields so that onCreate can hand these same instances to the restored dialog
     * fragments.
     */
    public final DatePickedListener dateSelectedListener;
    public final NoOpCallback canceledListener;
    public final RecurrenceSelectedListener recurrenceSelectedListener;

    public DateTimeChooserActivity() {
        super();

        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TaskReminderViewModel.class), new ActivityViewModelProvider(this, 1), new ActivityViewModelProvider(this, 0), new ActivityViewModelProvider(this, 2));
        binding = LazyKt.lazy(new ActionDispatcher(this, 3));

        dateSelectedListener = new DatePickedListener(this, 1);
        canceledListener = new NoOpCallback(3);
        recurrenceSelectedListener = new RecurrenceSelectedListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are applied once per view model; after a configuration change the flag is already
        // true, so edits made since launch are not overwritten.
        if (!getViewModel().initialized) {
            TaskReminderViewModel model = getViewModel();
            Bundle extras = getIntent().getExtras();
            // Set before the null check, so a launch without extras also marks the model as
            // initialized and this block never runs again for it.
            model.initialized = true;
            if (extras != null) {
                model.taskId = extras.getString("taskId", "");
                if (extras.containsKey("startDateInMillis")) {
                    model.startDate.onNext(EdgeToEdge.toDate(extras.getLong("startDateInMillis")));
                    // A start date passed in by the caller also sets hasDefaults, as the computed
                    // default start further down does.
                    model.hasDefaults.set(true);
                }
                if (extras.containsKey("endDateInMillis")) {
                    model.endDate.onNext(EdgeToEdge.toDate(extras.getLong("endDateInMillis")));
                    model.hasChanges.set(true);
                }
                // Replaces the whole reminder list with the caller's parcelable list.
                if (extras.containsKey("reminderOffsetsList")) {
                    model.reminders.setValue(extras.getParcelableArrayList("reminderOffsetsList"));
                }
                if (extras.containsKey("hasDuration")) {
                    model.hasEndDate.set(extras.getBoolean("hasDuration"));
                }
                if (extras.containsKey("allStartDateDay")) {
                    model.skipStart.set(extras.getBoolean("allStartDateDay"));
                }
                if (extras.containsKey("allEdnDateDay")) {
                    model.skipEnd.set(extras.getBoolean("allEdnDateDay"));
                }
                // A rule is read only together with a type, and the recurrence text is rebuilt
                // once both are set.
                if (extras.containsKey("recurrenceType")) {
                    model.recurrenceType = RecurrenceType.Companion.repeatFromValue(extras.getInt("recurrenceType"));
                    if (extras.containsKey("recurrenceRule")) {
                        model.recurrenceRule = extras.getString("recurrenceRule");
                    }
                    model.updateRecurrenceText();
                }
                boolean sameDay = false;
                // Worked example: at 10:07, adding 30 gives 10:37; 37 % 15 is 7, so 8 more minutes
                // give 10:45. At 10:00 the sum is 10:30 and 30 % 15 is 0, so a full 15 minutes are
                // added, again giving 10:45. Seconds and milliseconds are left as they were.
                if (!extras.containsKey("startDateInMillis")) {
                    // Default start: at least 30 minutes ahead, rounded up to the next quarter hour
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MINUTE, 30);
                    calendar.add(Calendar.MINUTE, 15 - calendar.get(Calendar.MINUTE) % 15);
                    model.startDate.onNext(calendar.getTime());
                    model.hasDefaults.set(true);
                    model.skipStart.set(false);
                    // Reminders are rebuilt because the start they are measured from has just
                    // changed.
                    model.rebuildReminders();
                }
                // Compares the start and end dates truncated to the start of their day; sameDay
                // stays false whenever the task has no end date.
                if (model.hasEndDate.value) {
                    Date start = (Date) model.startDate.getValue();
                    Date startDay = start != null ? DateUtils.startOfDay(start) : null;
                    Date end = (Date) model.endDate.getValue();
                    if (Intrinsics.areEqual(startDay, end != null ? DateUtils.startOfDay(end) : null)) {
                        sameDay = true;
                    }
                }
                // Written even when there is no end date, in which case it is false.
                model.endDateChanged.set(sameDay);
            }
        }

        // Gives the layout's binding expressions access to both the activity and the view model.
        getBinding().setActivity(this);
        getBinding().setViewModel(getViewModel());

        MaterialToolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        setupToolbar(toolbar, true, true, getString(R.string.task_date), false);

        AppBarLayout appBarLayout = getBinding().appBarLayout;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        EdgeToEdge.applyAppBarInsets(appBarLayout);

        NestedScrollView scrollView = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(scrollView, "container");
        EdgeToEdge.applyScrollInsets(scrollView);

        FloatingActionButton fab = getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(fab, "fab");
        // The FAB gets a 16 dp margin converted to pixels, on top of the system insets.
        EdgeToEdge.applyFabInsets(fab, DateUtils.dpToPx(16));

        // The adapter reads remindersEnabled once, here; the two callbacks carry reminder events
        // back to this activity.
        this.editReminderAdapter = new EditReminderAdapter(getViewModel().remindersEnabled, new ProxyCallback(this, 21),
                new DispatchUpdatesListener(this, 22));
        RecyclerView remindersRecyclerView = getBinding().recyclerView;
        remindersRecyclerView.setAdapter(editReminderAdapter);

        // Dialog fragments found by tag were restored by the fragment manager. Each cast assumes
        // its tag belongs to exactly that fragment type; any other fragment under the tag would
        // throw ClassCastException.
        Fragment f0 =
                getSupportFragmentManager().findFragmentByTag("ad0");
        if (f0 != null) {
            ((DueDateDialogFragment) f0).setCallbacks(dateSelectedListener, canceledListener);
        }
        Fragment f1 =
                getSupportFragmentManager().findFragmentByTag("hc3");
        if (f1 != null) {
            ((DatePickerDialog) f1).setListeners(dateSelectedListener, canceledListener);
        }
        Fragment f2 =
                getSupportFragmentManager().findFragmentByTag("tg2");
        if (f2 != null) {
            ((SublimePickerFragment) f2).setResultListeners(recurrenceSelectedListener, canceledListener);
        }

        // Observed with this activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        getViewModel().reminders.observe(this, new SwitchingChangeObserver(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_date_time_chooser, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation finishes without setting a result here.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.clearDate) {
            getViewModel();
            // Clearing returns RESULT_OK with only the "empty" flag and no dates, so the caller
            // has to check the flag before reading any other extras.
            Intent intent = new Intent().putExtra("empty", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        // super runs after both branches; finish() has only been requested at this point.
        return super.onOptionsItemSelected(item);
    }

    public final ActivityDateTimeChooserBinding getBinding() {
        return (ActivityDateTimeChooserBinding) binding.getValue();
    }

    public final TaskReminderViewModel getViewModel() {
        return (TaskReminderViewModel) viewModel.getValue();
    }

    @Override
    public final void onBackPressed() {
        getViewModel();
        // The result has to be set before super.onBackPressed(), which finishes the activity.
        Intent intent = new Intent().putExtra("empty", true);
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    /**
     * Values are copied from the view model when the dialog opens, so later changes to the model
     * do not reach the open dialog.
     */
    public final void showReminderDialog(Reminder reminder) {
        DialogHost dialogHost = new DialogHost();
        boolean hasEndDate = getViewModel().hasEndDate.value;
        String taskId = getViewModel().taskId;
        boolean skipStart = getViewModel().skipStart.value;
        boolean skipEnd = getViewModel().skipEnd.value;
        boolean remindersEnabled = getViewModel().remindersEnabled;
        ActivityCallback onReminderChanged = new ActivityCallback(this, 14);
        synchronized (dialogHost) {
            dialogHost.activity = this;
            dialogHost.reminder = reminder;
            dialogHost.hasEndDate = hasEndDate;
            dialogHost.taskId = taskId;
            dialogHost.skipStart = skipStart;
            dialogHost.skipEnd = skipEnd;
            dialogHost.onReminderChanged = onReminderChanged;
            // Must run before the adapters below read startOptions and endOptions.
            dialogHost.buildOptions();
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            DialogLifecycles.bindLifecycle(dialog, this);
            DialogCustomViewExtKt.customView(dialog, R.layout.dialog_choose_reminder, null, false, false, false, false);
            dialog.negativeButton(R.string.cancel, null, null);
            dialog.show();
            // Stored after show() because getDialog() reads this field to find the custom view to
            // bind.
            dialogHost.dialog = dialog;
            DialogChooseReminderBinding chooseBinding =
                    (DialogChooseReminderBinding) DataBindingUtil.bind(DialogCustomViewExtKt.getCustomView(dialogHost.getDialog()));
            // If binding the custom view yields null, the dialog stays open with both lists empty.
            if (chooseBinding != null) {
                chooseBinding.setActivity(dialogHost);
                chooseBinding.startOptionsList.setHasFixedSize(true);
                ReminderOptionAdapter startAdapter =
                        new ReminderOptionAdapter(remindersEnabled, dialogHost.startOptions, dialogHost.optionClickListener);
                chooseBinding.startOptionsList.setAdapter(startAdapter);
                chooseBinding.endOptionsList.setHasFixedSize(true);
                // Start and end lists share one click listener and differ only in the option list
                // they show.
                ReminderOptionAdapter endAdapter =
                        new ReminderOptionAdapter(remindersEnabled, dialogHost.endOptions, dialogHost.optionClickListener);
                chooseBinding.endOptionsList.setAdapter(endAdapter);
            }
        }
    }
}
