/*
 * Runs one of twenty-eight small actions picked by an integer code, so one Function0 class can
 * serve as many no-argument callbacks. The constructor stores the code and the object the action
 * needs. invoke switches on the code, casts that object to the type the case expects, and returns
 * either a built value or Unit after a side effect. Most cases inflate an activity's layout
 * binding or fetch an activity-scoped view model. Others dismiss dialogs, set preferences, finish
 * with a result or stop a service. The last two branches process a WorkManager continuation after
 * a cycle check, or cancel pending jobs and reschedule work.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModelProvider;
import com.afollestad.materialdialogs.MaterialDialog;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import com.zalranix.takewith.geo.GeofenceBroadcastReceiver;
import com.zalranix.takewith.services.UploadFileService;
import com.zalranix.takewith.ui.activity.AccountActivity;
import com.zalranix.takewith.ui.activity.CategoryManagerActivity;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;
import com.zalranix.takewith.ui.activity.PaidFeatureActivity;
import com.zalranix.takewith.ui.activity.PlacesActivity;
import com.zalranix.takewith.ui.activity.SearchActivity;
import com.zalranix.takewith.ui.activity.SetLockPatternActivity;
import com.zalranix.takewith.ui.activity.SyncActivity;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;
import com.zalranix.takewith.ui.activity.ThingsActivity;
import com.zalranix.takewith.ui.activity.TurnOnLocationActivity;
import com.zalranix.takewith.ui.activity.UpgradeActivity;
import com.zalranix.takewith.ui.activity.WebViewActivity;
import com.zalranix.takewith.ui.activity.settings.SettingsActivity;
import com.zalranix.takewith.ui.activity.settings.WidgetSettingsActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
    /**
     * Action code read by invoke. Values 0 to 26 pick a case, and any other value, negative ones
     * included, falls through to the WorkManager reset in the default branch.
     */
    public final int kind;
    /**
     * Object the chosen action works on. Its runtime type must match the cast in the selected
     * case, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the code second. The pair is not checked here, so a wrong
     * combination only shows up as a cast failure when invoke runs.
     */
    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns the value a case builds (a binding, view model or PendingIntent), or Unit for
     * side-effect actions. Every branch either returns something or throws.
     */
    @Override
    public final Object invoke() {
        // Set only by the cycle check in case 26. It is 0 when none of the continuation's own ids
        // appears among its prerequisites, and 1 when one does.
        int index;
        Unit unit = Unit.INSTANCE;
        Object closure = this.target;
        // kind selects the action; target is the object it acts on
        switch (this.kind) {
            case 0:
                AccountActivity accountActivity = (AccountActivity) closure;
                int accountDefault = AccountActivity.DEFAULT_VALUE;
                // The binding produced for the activity's layout is the return value. Each
                // activity case below repeats this pattern with its own layout.
                return (AccountBinding) BindingInflater.setContentView(accountActivity, R.layout.activity_account);
            case 1:
                CategoryManagerActivity categoryManagerActivity = (CategoryManagerActivity) closure;
                int categoryManagerDefault = CategoryManagerActivity.DEFAULT_VALUE;
                return (CategoryManagerBinding) BindingInflater.setContentView(categoryManagerActivity, R.layout.activity_category_manager);
            case 2:
                ((DialogHost) closure).getDialog().dismiss();
                return unit;
            case 3:
                DateTimeChooserActivity dateTimeChooserActivity = (DateTimeChooserActivity) closure;
                int dateTimeRequestCode = DateTimeChooserActivity.REQUEST_CODE;
                return (ActivityBinding) BindingInflater.setContentView(dateTimeChooserActivity, R.layout.activity_date_time_chooser);
            case 4:
                DueDateDialogFragment dueDateFragment = (DueDateDialogFragment) closure;
                int dueDateDefault = DueDateDialogFragment.DEFAULT_INT;
                FragmentActivity owner = dueDateFragment.requireActivity();
                // requireActivity already throws if the fragment is not attached, so this check
                // only backs the non-null contract on the returned activity.
                Intrinsics.checkNotNullExpressionValue(owner, "requireActivity(...)");
                // The view model is keyed by the default key, so repeated calls from the same
                // activity store return the same instance.
                return (ChooserViewModel) new ViewModelProvider(owner.getViewModelStore(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(owner.getApplication())).get(ChooserViewModel.class);
            case 5:
                LocationHelper contextHolder = (LocationHelper) closure;
                Intent intent = new Intent(contextHolder.context, GeofenceBroadcastReceiver.class);
                // Request code 0 with the same intent makes every call resolve to one shared
                // PendingIntent; FLAG_MUTABLE is needed for the system to fill in geofence extras.
                return PendingIntent.getBroadcast(contextHolder.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            case 6:
                ((Function0) closure).invoke();
                return unit;
            case 7:
                PaidFeatureActivity paidFeatureActivity = (PaidFeatureActivity) closure;
                int paidFeatureIndex = PaidFeatureActivity.DEFAULT_INDEX;
                return (PaidFeatureBinding) BindingInflater.setContentView(paidFeatureActivity, R.layout.activity_paid_feature);
            case 8:
                PlacesActivity placesActivity = (PlacesActivity) closure;
                int placesRequest = PlacesActivity.REQUEST_NONE;
                return (ActivityPlacesBinding) BindingInflater.setContentView(placesActivity, R.layout.activity_places);
            case 9:
                SearchActivity searchActivity = (SearchActivity) closure;
                int searchRequest = SearchActivity.REQUEST_NONE;
                return (ActivitySearchBinding) BindingInflater.setContentView(searchActivity, R.layout.activity_search);
            case 10:
                // The dialog field may be null when no dialog was shown, and then dismiss is
                // skipped.
                MaterialDialog dialog = (MaterialDialog) ((DialogOwner) closure).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return unit;
            case 11:
                SetLockPatternActivity setLockPatternActivity = (SetLockPatternActivity) closure;
                int lockPatternDefault = SetLockPatternActivity.DEFAULT_VALUE;
                return (PatternLockBinding) BindingInflater.setContentView(setLockPatternActivity, R.layout.activity_set_lock_pattern);
            case 12:
                SettingsActivity settingsActivity = (SettingsActivity) closure;
                int settingsDefault = SettingsActivity.resultCode;
                return (SettingsBinding) BindingInflater.setContentView(settingsActivity, R.layout.activity_settings);
            case 13:
                SwitchPreference switchPreference = (SwitchPreference) closure;
                int switchIndex = SettingsFragment.DEFAULT_INDEX;
                // Unchecks the switch. SwitchPreference.setChecked also persists the new state
                // when the preference is persistent.
                switchPreference.setChecked(false);
                return unit;
            case 14:
                ListPreference listPreference = (ListPreference) closure;
                int listIndex = SettingsFragment.DEFAULT_INDEX;
                LockTypeCompanion lockTypeCompanion = LockType.companion;
                // ListPreference holds its values as strings, so the integer is turned into text
                // before setValue stores it.
                listPreference.setValue(String.valueOf(2));
                return unit;
            case 15:
                SyncActivity syncActivity = (SyncActivity) closure;
                int syncDefault = SyncActivity.DEFAULT_VALUE;
                return (SyncBinding) BindingInflater.setContentView(syncActivity, R.layout.activity_sync);
            case 16:
                CompoundButton compoundButton = (CompoundButton) closure;
                int taskInfoDefault = TaskInfoActivity.DEFAULT_VALUE;
                // Enables the button again so the user can interact with it.
                compoundButton.setEnabled(true);
                return unit;
            case 17:
                // getContext returns null once the fragment is detached, and in that case no toast
                // is shown.
                Context context = ((TasksFragment) closure).getContext();
                if (context != null) {
                    Toast.makeText(context, R.string.success, Toast.LENGTH_SHORT).show();
                }
                return unit;
            case 18:
                ThingsActivity thingsActivity = (ThingsActivity) closure;
                int thingsIndex = ThingsActivity.DEFAULT_INDEX;
                return (ThingsBinding) BindingInflater.setContentView(thingsActivity, R.layout.activity_things);
            case 19:
                TaskDialogFragment taskDialogFragment = (TaskDialogFragment) closure;
                FragmentActivity owner2 = taskDialogFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(owner2, "requireActivity(...)");
                // The activity's ViewModelStore owns this TaskViewModel, not the fragment's. It
                // therefore outlives the dialog and is shared with the activity's other fragments.
                return (TaskViewModel) new ViewModelProvider(owner2.getViewModelStore(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(owner2.getApplication())).get(TaskViewModel.class);
            case 20:
                TurnOnLocationActivity turnOnLocationActivity = (TurnOnLocationActivity) closure;
                int turnOnLocationDefault = TurnOnLocationActivity.DEFAULT_VALUE;
                return (TurnOnLocationBinding) BindingInflater.setContentView(turnOnLocationActivity, R.layout.activity_turn_on_location);
            case 21:
                UpgradeActivity upgradeActivity = (UpgradeActivity) closure;
                int upgradeFlag = UpgradeActivity.DEFAULT_FLAG;
                return (ActivityUpgradeBinding) BindingInflater.setContentView(upgradeActivity, R.layout.activity_upgrade);
            case 22:
                UploadFileService uploadFileService = (UploadFileService) closure;
                Logger.debug("COMPLETE");
                // The field is a lateinit property, so reading it before assignment throws
                // UninitializedPropertyAccessException. The throw that follows is never reached.
                SyncUtils syncUtils = uploadFileService.fileDao;
                if (syncUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncUtils");
                    throw null;
                }
                // A sync is requested before the service stops so the uploaded files reach the
                // server.
                syncUtils.sync();
                // stopSelf ends the service only after the sync call has returned.
                uploadFileService.stopSelf();
                return unit;
            case 23:
                WebViewActivity webViewActivity = (WebViewActivity) closure;
                int webViewFlag = WebViewActivity.DEFAULT_FLAG;
                return (WebViewBinding) BindingInflater.setContentView(webViewActivity, R.layout.activity_web_view);
            case 24:
                WidgetSettingsActivity widgetSettingsActivity = (WidgetSettingsActivity) closure;
                int widgetSettingsDefault = WidgetSettingsActivity.resultCode;
                return (WidgetSettingsBinding) BindingInflater.setContentView(widgetSettingsActivity, R.layout.activity_widget_settings);
            case 25:
                WidgetConfigFragment widgetConfigFragment = (WidgetConfigFragment) closure;
                int widgetConfigIndex = WidgetConfigFragment.DEFAULT_INDEX;
                // getActivity is null once the fragment is detached, and then no result is sent
                // back and nothing is finished.
                Activity activity = widgetConfigFragment.getActivity();
                if (activity != null) {
                    Intent intent2 = new Intent("com.zalranix.takewith.APPWIDGET_REFRESH");
                    intent2.putExtra("appWidgetId", widgetConfigFragment.getViewModel().widget.getSystemId());
                    // The widget id in the intent tells the host which widget to refresh.
                    activity.setResult(Activity.RESULT_OK, intent2);
                    // finish closes the configuration screen right after the OK result is set, so
                    // the host receives that result.
                    activity.finish();
                }
                return unit;
            case 26:
                WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl) closure;
                String continuationTag = ContinuationUtils.TAG;
                // Cycle check: gather this continuation's own work ids and the ids of all its
                // prerequisites. Any id found in both sets means the chain depends on itself.
                WorkManagerImpl workManagerImpl = workContinuationImpl.getWorkManagerImpl();
                HashSet<String> ids = new HashSet<>();
                ids.addAll(workContinuationImpl.getIds());
                HashSet<String> prerequisiteIds = new HashSet<>(WorkContinuationImpl.prerequisitesFor(workContinuationImpl));
                Iterator idIterator = ids.iterator();
                // Stops at the first shared id with index 1, or sets index 0 once the iterator
                // runs out. For example, ids {a} against prerequisites {b} gives 0, while {a}
                // against {a, b} gives 1 and leads to the exception.
                while (true) {
                    if (!idIterator.hasNext()) {
                        ids.removeAll(workContinuationImpl.getIds());
                        index = 0;
                        break;
                    }
                    if (prerequisiteIds.contains((String) idIterator.next())) {
                        index = 1;
                        break;
                    }
                }
                if (index == 0) {
                    WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
                    androidx.work.Configuration taskExecutor = workManagerImpl.getConfiguration();
                    // Processing runs in one transaction so the continuation's records are written
                    // together. endTransaction in finally rolls everything back if process throws
                    // before setTransactionSuccessful.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        needsScheduling = ContinuationUtils.process(workContinuationImpl);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // The schedulers are called only when process reports that work needs
                    // scheduling, and only after the transaction has ended.
                    if (needsScheduling) {
                        Schedulers.schedule(taskExecutor, workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
                    }
                    return unit;
                }
                // Reached only when the cycle check found a shared id. Nothing has been written to
                // the database by then.
                throw new IllegalStateException("WorkContinuation has cycles (" + workContinuationImpl + ")");
            default:
                // Reset path for every other kind. It cancels pending platform jobs, runs
                // ResetScheduledStateStatement, then hands work back to the schedulers, in that
                // order.
                WorkManagerImpl workManagerImpl2 = (WorkManagerImpl) closure;
                WorkDatabase workDatabase2 = workManagerImpl2.getWorkDatabase();
                int sdkInt = Build.VERSION.SDK_INT;
                Context context2 = workManagerImpl2.getApplicationContext();
                String jobSchedulerTag = JobSchedulerHelper.TAG;
                // All notifications are cancelled only on API level 34 or higher. Lower levels go
                // straight to the job cleanup.
                if (sdkInt >= 34) {
                    NotificationUtils.getNotificationManager(context2).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context2.getSystemService("jobscheduler");
                ArrayList<JobInfo> jobInfos = JobSchedulerHelper.getPendingJobIds(context2, jobScheduler);
                // A null or empty list means there are no pending jobs, so cancellation is
                // skipped. Otherwise each job is cancelled by its id.
                if (jobInfos != null && !jobInfos.isEmpty()) {
                    Iterator<JobInfo> jobIterator = jobInfos.iterator();
                    while (jobIterator.hasNext()) {
                        JobSchedulerHelper.cancelJob(jobScheduler, jobIterator.next().getId());
                    }
                }
                WorkSpecDao workSpecDao = workDatabase2.workSpecDao();
                RoomDatabase database = workDatabase2;
                // Room's check that no suspending transaction is open on this thread, made before
                // a blocking statement runs.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement onExecuted = new ResetScheduledStateStatement(database);
                // acquire hands out the statement shared by this SharedSQLiteStatement. The
                // release in the outer finally returns it even if the update or the transaction
                // fails.
                SupportSQLiteStatement acquire = onExecuted.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The update runs in its own transaction and is committed only if it
                        // finishes without throwing.
                        acquire.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    onExecuted.release(acquire);
                }
                // Rescheduling runs after the reset has been committed, so the schedulers read the
                // database state the statement left behind.
                Schedulers.schedule(workManagerImpl2.getConfiguration(), workDatabase2, workManagerImpl2.getSchedulers());
                return unit;
        }
    }
}
