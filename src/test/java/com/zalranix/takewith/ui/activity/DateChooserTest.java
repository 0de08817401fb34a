/*
 * Drives the date-and-time chooser under Robolectric from each place that opens it: the quick-add
 * screen, a direct start with a task id, and the single-row reschedule screen. Each test stores a
 * task through EditTaskActivityTest.storeTask, starts the caller and captures the intent it starts
 * for a result. It builds the chooser from that intent, makes choices through the chooser's views
 * and dialogs, then hands the chooser's result back to the caller with receiveResult.
 * pickStartDate is the shared way to choose a start date, and until and await from
 * EditTaskActivityTest wait out the app's off-main-thread work.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.EditTaskActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption;
import com.zalranix.takewith.ActivityDateTimeChooserBinding;
import com.zalranix.takewith.App;
import com.zalranix.takewith.AddTaskBindingImpl;
import com.zalranix.takewith.DueDateDialogFragment;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ReminderType;
import com.zalranix.takewith.RecurrenceType2;
import com.zalranix.takewith.SublimePickerFragment;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The date choosers as the task screens start them, their results going back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class DateChooserTest {

    /** In the open chooser the user picks 15 January 2030 on the start date's calendar. */
    static void pickStartDate(DateTimeChooserActivity chooser) {
        // The click only queues the dialog fragment's transaction; idling the main looper commits
        // it, so the fragment can then be found by its tag.
        chooser.getBinding().startDateValue.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DueDateDialogFragment calendar = (DueDateDialogFragment) chooser.getSupportFragmentManager().findFragmentByTag("ad0");
        // Calendar months are zero-based, so JANUARY is the first month. The later checks read
        // only the year 2030, or the year together with the unchanged hour and minute.
        calendar.onDayOfMonthSelected(2030, Calendar.JANUARY, 15);
        calendar.notifyOnDateListener();
    }

    /**
     * Depth-first search of the view tree for the first Button whose text matches. It returns null
     * when no button matches, so a caller that clicks the result fails with a NullPointerException
     * if the label is absent.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the year of a Date in the default time zone. The picked day, 15 January, is far from a
     * year boundary, so the zone cannot change the year read here.
     */
    private static int year(java.util.Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    @Test
    public void quickAddTakesTheDateReminderAndRecurrenceChosen() {
        // An upgraded user is what lets the reminders label open its dialog; the free-user test
        // shows the other branch.
        EditTaskActivityTest.storeTask(true);
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
        ((AddTaskBindingImpl) add.getBinding()).dateIcon.performClick();
        // The quick-add screen only records the start under Robolectric. The chooser is built from
        // the captured intent, so it sees exactly the extras the caller sent.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        DateTimeChooserActivity chooser = Robolectric.buildActivity(DateTimeChooserActivity.class, started.intent).setup().get();
        ActivityDateTimeChooserBinding binding = chooser.getBinding();
        pickStartDate(chooser);

        // Reminders are counted before one is added; a null list counts as zero, so the final
        // check expects exactly one more.
        int reminderCount = chooser.getViewModel().reminders.getValue() == null ? 0
                : ((java.util.List) chooser.getViewModel().reminders.getValue()).size();
        binding.remindersLabel.performClick();
        Dialog reminders = ShadowDialog.getLatestDialog();
        RecyclerView options = reminders.findViewById(R.id.startOptionsList);
        // A RecyclerView in a Robolectric dialog has no rows bound until it is measured and laid
        // out. Without this, findViewHolderForAdapterPosition returns null. An exact 1000 by 2000
        // box is tall enough to bind the row at position 3.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(3).itemView.performClick();

        binding.recurrenceLayout.performClick();
        // Runs the queued transaction so the recurrence picker fragment exists under its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SublimePickerFragment repeat = (SublimePickerFragment) chooser.getSupportFragmentManager().findFragmentByTag("tg2");
        ((RadioButton) repeat.sublimePicker.findViewById(RecurrenceOption.WEEKLY.ordinal() + 1)).performClick();
        // The radio button clicked just before is found by the view id WEEKLY.ordinal() + 1. This
        // line confirms the choice with the picker's button whose text is the platform's OK
        // string.
        button(repeat.sublimePicker, chooser.getString(android.R.string.ok)).performClick();

        // The fab ends the chooser with RESULT_OK and a result intent, which the next lines check
        // and then forward.
        binding.fab.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Passing the original intent lets the shadow match the pending request, so the quick-add
        // screen handles the result as if the framework delivered it.
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        Task task = add.getViewModel().task;
        assertEquals(2030, year(task.getStartDate()));
        // Only one reminder was chosen, so the task holds exactly one more than the chooser
        // started with.
        assertEquals(reminderCount + 1, task.getReminders().size());
        assertEquals(RecurrenceType2.EVERY_WEEK, task.getRecurrenceType());
    }

    @Test
    public void aFreeUserAddingAReminderIsSentToThePaidFeatureScreen() {
        // A user without the upgrade, so the reminders label must take the paid-feature path.
        EditTaskActivityTest.storeTask(false);
        // The task id "t" is passed as it stands; this test depends only on the paid check.
        DateTimeChooserActivity chooser = Robolectric.buildActivity(DateTimeChooserActivity.class,
                new Intent().putExtra("taskId", "t")).setup().get();
        chooser.getBinding().remindersLabel.performClick();
        assertEquals(PaidFeatureActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // No dialog was ever shown: the reminders dialog is not opened on the paid-feature path.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The intent as another process gets it: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent and rewinding the parcel to position 0 before reading is needed,
        // because reading from the end would yield nothing. Recycling afterwards returns the
        // parcel once the copy exists. Extras that do not survive parcelling are missing from the
        // copy.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void aRowRescheduledKeepsItsTimeAndRemindersAndIsReportedToTheList() throws Exception {
        Task task = EditTaskActivityTest.storeTask(true);
        Calendar start = Calendar.getInstance();
        // The original start is 3 March 2029 at 10:30:00. The milliseconds stay as getInstance
        // left them, which the checks never read.
        start.set(2029, Calendar.MARCH, 3, 10, 30, 0);
        task.setStartDate(start.getTime());
        // A reminder at the start time is stored with the task, so the final count can show the
        // reschedule neither dropped nor duplicated it.
        task.getReminders().add(new Reminder(task.getId(), ReminderType.AT_START));
        EditTaskActivityTest.await(App.appComponent.taskRepositoryProvider.get().saveTask(task));
        // The list id 7 is passed in here and must come back as the "list_id" extra of the
        // reschedule screen's result.
        Intent intent = SimpleDateChooserActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), task.getId(), 7L, null);
        SimpleDateChooserActivity quick = Robolectric.buildActivity(SimpleDateChooserActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The reschedule screen starts the chooser only after its own asynchronous work, so the
        // test polls. The one-element array lets the lambda keep the captured intent.
        until(() -> (started[0] = shadowOf(quick).getNextStartedActivityForResult()) != null);
        // Both directions go through parcelled, so the chooser and the reschedule screen see only
        // extras that survive crossing processes.
        DateTimeChooserActivity chooser = Robolectric.buildActivity(DateTimeChooserActivity.class, parcelled(started[0].intent)).setup().get();
        pickStartDate(chooser);
        chooser.getBinding().fab.performClick();
        // The chooser's result code is forwarded as it is; only the result intent is parcelled.
        shadowOf(quick).receiveResult(started[0].intent, shadowOf(chooser).getResultCode(), parcelled(shadowOf(chooser).getResultIntent()));
        // The reschedule screen finishes asynchronously after handling the result.
        until(quick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(quick).getResultCode());
        assertEquals(7L, shadowOf(quick).getResultIntent().getLongExtra("list_id", 0));
        start.setTime(EditTaskActivityTest.stored(task.getId()).getStartDate());
        // Only the date changed: the year 2030 comes from the picked day, while hour 10 and minute
        // 30 stay from the original start.
        assertEquals(Arrays.asList(2030, 10, 30), Arrays.asList(start.get(Calendar.YEAR), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
        // Exactly one live reminder row remains for the task, counted straight from the database.
        assertEquals(1, Screens.column("SELECT reminderId FROM reminder WHERE taskId = ? AND reminderDeleted = 0", task.getId()).size());
    }
}
