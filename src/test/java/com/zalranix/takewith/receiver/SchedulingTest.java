/*
 * Checks the day's scheduling against Robolectric's AlarmManager and WorkManager. The tests cover
 * the today-tasks worker setting a reminder's alarm, and a boot enqueueing the unique Midnight
 * work whose worker sets today's alarms again. They also cover the start-day planner alarm posting
 * a notification that lists today's tasks. Setup signs in user 1 and saves that user's task,
 * starting later today, with one AT_START reminder.
 */
package com.zalranix.takewith.receiver;

import static com.zalranix.takewith.receiver.ReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zalranix.takewith.App;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.ReminderType;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.workers.MidnightWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The day's scheduling: boot and midnight runs, today's reminder alarms, the start-day planner. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private Context context;
    private SyncPreferences preferences;
    private ShadowAlarmManager alarms;
    private Date start;

    @Before
    public void aSignedInUserWithATaskLaterToday() throws Exception {
        context = RuntimeEnvironment.getApplication();
        HostStartup.run(context);
        preferences = App.instance.preferenceManager;
        preferences.preferences.edit().putString(preferences.authTokenPref, "token").commit();
        User user = new User();
        user.setId(1);
        preferences.saveCurrentUser(user);
        alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // Later today, however late the test runs.
        long now = System.currentTimeMillis();
        // start is at most an hour ahead and at most half of what is left of the day. At 10:00,
        // half the remaining 14 hours is 7 hours, so the hour wins and start is 11:00. At 23:00,
        // half the remaining hour is 30 minutes, so start is 23:30 and still today.
        start = new Date(now + Math.min(60 * 60 * 1000L, (DateUtils.endOfDay(new Date(now)).getTime() - now) / 2));
        Task task = new Task();
        task.setId("task-2");
        task.setTitle("Water the plants");
        task.setStartDate(start);
        task.setOwnerId(1);
        // The alarm tests expect this reminder to trigger exactly at start.getTime().
        Reminder reminder = new Reminder("task-2", ReminderType.AT_START);
        reminder.setId("reminder-2");
        task.setReminders(new ArrayList<>(Collections.singletonList(reminder)));
        boolean[] saved = new boolean[1];
        App.appComponent.taskRepositoryProvider.get().saveTask(task).subscribe(() -> saved[0] = true);
        waitFor(() -> saved[0]);
        // Fails setup if the save never completed, since waitFor itself does not fail.
        assertTrue(saved[0]);
    }

    @Test
    public void theTodayWorkerSetsTheAlarmOfTodaysReminder() throws Exception {
        // The worker runs asynchronously, so the test polls until an alarm exists and then checks
        // the earliest one.
        App.appComponent.alarmSchedulerProvider.get().enqueueTodayTasksWorker(true);
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(start.getTime(), alarm.triggerAtTime);
        // The alarm's pending intent must carry the reminder id as its action.
        assertEquals("reminder-2", shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void aBootSchedulesTheMidnightRunWhichSetsTheDayAgain() throws Exception {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // There is nothing to poll for: this waits the full 3 s so the boot receiver and the work
        // it enqueues can settle.
        waitFor(() -> false);
        List<WorkInfo> midnight = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Midnight").get();
        // ENQUEUED shows the Midnight work is scheduled but has not run.
        assertEquals(WorkInfo.State.ENQUEUED, midnight.get(0).getState());

        // WorkManager runs the midnight work: today's reminder alarms are set again.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(MidnightWorker.class));
        // Other alarms may already be set, so this looks for any alarm at the task's start rather
        // than the next one.
        waitFor(() -> alarms.getScheduledAlarms().stream()
                .anyMatch(a -> a.triggerAtTime == start.getTime()));
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == start.getTime()));
    }

    @Test
    public void theStartDayPlannerAlarmShowsTodaysTasks() throws Exception {
        // The task's start as an offset from the start of its day, so the planner time is set to
        // the same moment as the task.
        long soon = start.getTime() - DateUtils.startOfDay(start).getTime();
        preferences.preferences.edit().putLong(preferences.startDayTimePref, soon).commit();
        App.appComponent.plannerSchedulerProvider.get().schedule();
        // Out of all scheduled alarms, picks the one whose intent targets StartDayPlannerReceiver
        // and fires it; get() throws if there is none.
        alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(a -> StartDayPlannerReceiver.class.getName()
                .equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).findFirst().get());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        int id = NotificationChannelType.START_DAY_PLANNER.notificationId;
        waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        Notification planner = shadowOf(notifications).getNotification(id);
        // The first line of the notification's text lines must be the title of today's only task.
        assertEquals("Water the plants", planner.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());
    }
}
