/*
 * Follows one reminder from its alarm to the notification and through the Done action into the
 * database. It also holds the polling helpers waitFor and offMain that other tests import. A saved
 * task gets a reminder alarm a minute ahead, Robolectric fires it at once, and the test waits for
 * the notification keyed by the task id's hash. Sending the first action must remove that
 * notification and write isComplete 1 to done_state for the task.
 */
package com.zalranix.takewith.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.zalranix.takewith.App;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.R;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A task's reminder as the alarm fires it: the notification, and its Done action. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Checks the condition up to 60 times, sleeping 50 ms and idling the main looper before each
     * recheck, about 3 s in all. It returns silently on timeout, so callers follow it with their
     * own assertion, and waitFor(() -> false) just lets queued main-thread work run for the full
     * time.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the read on a fresh single-thread executor and blocks for the result, since Room
     * refuses queries on the main thread; a failure in the read comes back wrapped in
     * ExecutionException.
     */
    public static <T> T offMain(Callable<T> read) throws Exception {
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    @Test
    public void theAlarmPostsTheReminderAndDoneMarksTheTaskDone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        SyncPreferences preferences = App.instance.preferenceManager;
        // A stored auth token is the only sign-in state this test sets up.
        preferences.preferences.edit().putString(preferences.authTokenPref, "token").commit();
        TaskRepository tasks = App.appComponent.taskRepositoryProvider.get();
        Task task = new Task();
        task.setId("task-1");
        task.setTitle("Call Ann");
        boolean[] saved = new boolean[1];
        tasks.saveTask(task).subscribe(() -> saved[0] = true);
        waitFor(() -> saved[0]);

        long today = DateUtils.startOfDay(new Date()).getTime();
        // The trigger time is a minute ahead, but fireAlarm below runs the alarm at once; today is
        // the start of the current day in milliseconds.
        App.appComponent.alarmSchedulerProvider.get()
                .scheduleReminder(System.currentTimeMillis() + 60_000, today, "task-1", "reminder-1");
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // peekNextScheduledAlarm returns the earliest alarm without removing it, and fireAlarm
        // sends its pending intent.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getNotification("task-1".hashCode()) != null);
        Notification reminder = shadowOf(notifications).getNotification("task-1".hashCode());
        assertEquals("Call Ann", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.done), reminder.actions[0].title.toString());

        // The first action is Done, as the title check above confirms.
        reminder.actions[0].actionIntent.send();
        waitFor(() -> shadowOf(notifications).getNotification("task-1".hashCode()) == null);
        assertNull(shadowOf(notifications).getNotification("task-1".hashCode()));
        int[] complete = {-1};
        // The done state may land after the notification is gone, so the query is retried until
        // isComplete reads 1; -1 means no done_state row yet.
        waitFor(() -> {
            try {
                complete[0] = offMain(() -> {
                    try (Cursor cursor = App.appComponent.databaseProvider.get().query(
                            "SELECT isComplete FROM done_state WHERE taskId = ?", new Object[]{"task-1"})) {
                        return cursor.moveToFirst() ? cursor.getInt(0) : -1;
                    }
                });
            } catch (Exception e) {
                // offMain's checked exceptions cannot leave a BooleanSupplier, so they are
                // rethrown as AssertionError to fail the test.
                throw new AssertionError(e);
            }
            return complete[0] == 1;
        });
        assertEquals(1, complete[0]);
    }
}
