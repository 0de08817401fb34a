/*
 * Schedules a one-shot wake-up alarm that broadcasts to StartDayPlannerReceiver at today's
 * start-of-day time. schedule reads the on/off switch and the time offset from the preferences,
 * adds the offset to local midnight, and sets the alarm only if that moment is still ahead.
 */
package com.zalranix.takewith;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.zalranix.takewith.receiver.StartDayPlannerReceiver;

import java.util.Calendar;

/**
 * Sets the alarm that opens the start-day planner (StartDayPlannerReceiver) at the start-of-day
 * time of the settings, stored as milliseconds after midnight.
 */
public final class PlannerScheduler {
    /** Start-of-day time used until the user picks one: 8:00. */
    public static final long DEFAULT_START_DAY_TIME = 8 * 60 * 60 * 1000L;

    public final Context context;
    public final SyncPreferences preferences;
    public final WorkManager workManager;
    public final AlarmManager alarmManager;

    public PlannerScheduler(Context context, SyncPreferences preferences, WorkManager workManager) {
        this.context = context;
        this.preferences = preferences;
        this.workManager = workManager;
        // Fetched once here and reused by every schedule call.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Request code 0 and the same intent give the same PendingIntent each time, so a new alarm
     * replaces the earlier one instead of adding a second. The intent is created immutable.
     */
    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, StartDayPlannerReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets today's planner alarm when the planner is on and its time is still ahead. */
    public final void schedule() {
        // The planner counts as on when the preference was never written.
        if (!preferences.preferences.getBoolean(preferences.showStartDayPlannerPref, true)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing every field below the day gives today's local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: the default 28,800,000 ms after midnight is 08:00. At 07:30 the alarm is set,
        // but at 09:00 nothing is scheduled for today.
        long triggerTime = calendar.getTimeInMillis() + preferences.preferences.getLong(preferences.startDayTimePref, DEFAULT_START_DAY_TIME);
        if (triggerTime > System.currentTimeMillis()) {
            // RTC_WAKEUP wakes the device, and on newer Android set may deliver somewhat late.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent(context));
        }
    }
}
