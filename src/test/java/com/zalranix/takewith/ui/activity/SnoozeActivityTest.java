/*
 * Tests the reminder screen's snooze, reschedule and dismiss buttons on a task stored by
 * EditTaskActivityTest.storeTask(true). Before each test, a notification is posted under the id
 * task.getId().hashCode(). open() starts SnoozeActivity with the task's id and waits until its
 * view model holds the task. assertHandled then requires the screen to finish with RESULT_OK and
 * leave no active notification, so every action must clear that notification. Stored results are
 * read back through the task repository or EditTaskActivityTest.stored, and both are waited on
 * with until.
 */
package com.zalranix.takewith.ui.activity;

import static com.zalranix.takewith.ui.activity.EditTaskActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zalranix.takewith.App;
import com.zalranix.takewith.SnoozeBindingImpl;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The reminder's screen as its notification opens it: snooze, reschedule, dismiss. */
@RunWith(RobolectricTestRunner.class)
public class SnoozeActivityTest {
    private Task task;
    private NotificationManager notifications;

    @Before
    public void remind() {
        task = EditTaskActivityTest.storeTask(true);
        notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // This is the notification that assertHandled expects to be gone after every action.
        notifications.notify(task.getId().hashCode(),
                new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "reminder").build());
    }

    private SnoozeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnoozeActivity.class).putExtra("taskId", task.getId());
        SnoozeActivity activity = Robolectric.buildActivity(SnoozeActivity.class, intent).setup().get();
        // Buttons are clicked only after the view model holds the loaded task.
        until(() -> activity.getViewModel().task != null);
        return activity;
    }

    private SnoozeBindingImpl binding(SnoozeActivity activity) {
        // bindingLazy builds the binding on first getValue(). The cast to the generated
        // SnoozeBindingImpl exposes its button fields.
        return (SnoozeBindingImpl) activity.bindingLazy.getValue();
    }

    private void assertHandled(SnoozeActivity activity) {
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    private Task storedWithSnooze() {
        AtomicReference<Task> loaded = new AtomicReference<>();
        // subscribe keeps the task the repository emits, and until polls until it has arrived.
        App.appComponent.taskRepositoryProvider.get().getTaskWithSnooze(task.getId()).subscribe(t -> loaded.set((Task) t));
        until(() -> loaded.get() != null);
        return loaded.get();
    }

    @Test
    public void snoozeStoresTheSnoozeAndClearsTheReminder() {
        SnoozeActivity activity = open();
        binding(activity).snoozeButton.performClick();
        assertHandled(activity);
        // Example: the stored snooze time minus now should be 900000 ms less the time spent since
        // the click. So anything over 14 and up to 15 minutes passes.
        long later = storedWithSnooze().getSnoozeDate().getTime() - System.currentTimeMillis();
        assertTrue(later > 14 * 60000L && later <= 15 * 60000L);
    }

    @Test
    public void rescheduleSavesTheDateChosen() throws Exception {
        SnoozeActivity activity = open();
        binding(activity).rescheduleButton.performClick();
        // Reschedule opens the date chooser for a result. The test runs the chooser itself and
        // returns its result with receiveResult, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        DateTimeChooserActivity chooser = Robolectric.buildActivity(DateTimeChooserActivity.class, started.intent).setup().get();
        // The start date picked by DateChooserTest.pickStartDate is expected to fall in 2030, as
        // the year check below asserts.
        DateChooserTest.pickStartDate(chooser);
        chooser.getBinding().fab.performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertHandled(activity);
        Calendar start = Calendar.getInstance();
        start.setTime(EditTaskActivityTest.stored(task.getId()).getStartDate());
        // Only the year is checked, so the exact day or time picked does not matter.
        assertEquals(2030, start.get(Calendar.YEAR));
    }

    @Test
    public void dismissClearsTheReminder() {
        SnoozeActivity activity = open();
        binding(activity).cancelButton.performClick();
        assertHandled(activity);
    }
}
