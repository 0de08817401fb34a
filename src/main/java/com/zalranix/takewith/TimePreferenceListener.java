/*
 * Handles a time picked for one of the planner time settings in SettingsFragment. The picked date
 * is reduced to its offset from the start of its own day and stored under the preference chosen by
 * the int key, and the settings are marked as not synced. The preference summary is then refreshed
 * from the view model. For the start-day preference the planner alarm is cancelled and scheduled
 * again only if the new time is still ahead.
 */
package com.zalranix.takewith;

import androidx.preference.Preference;

import com.zalranix.takewith.receiver.StartDayPlannerReceiver;

import java.util.Calendar;
import java.util.Date;
import kotlin.Unit;

public final class TimePreferenceListener implements OnDateSelectedListener {
    public final SettingsFragment fragment;
    public final int key;
    public final Preference preference;

    public TimePreferenceListener(SettingsFragment fragment, int key, Preference preference) {
        this.fragment = fragment;
        this.key = key;
        this.preference = preference;
    }

    @Override
    public final Object onDateSelected(Object dateObj, Object boolObj, Object typeObj) {
        Date date = (Date) dateObj;
        ((Boolean) boolObj).getClass();
        DateType dateType = (DateType) typeObj;
        int defaultIndex = SettingsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(dateType, "<unused var>");
        final SettingsFragment settingsFragment = this.fragment;
        AuthViewModel viewModel = settingsFragment.getViewModel();
        // milliseconds since the start of the selected day
        long time = date.getTime() - DateUtils.startOfDay(date).getTime();
        int keyId = this.key;
        // A key outside these five cases stores nothing, yet the summary below is still refreshed.
        switch (keyId) {
            case R.string.dayTimeKey:
                SyncPreferences dayPrefs = viewModel.getPreferences();
                dayPrefs.preferences.edit().putLong(dayPrefs.dayTimePref, time).apply();
                dayPrefs.setSettingsSynced(false);
                break;
            case R.string.eveningTimeKey:
                SyncPreferences eveningPrefs = viewModel.getPreferences();
                eveningPrefs.preferences.edit().putLong(eveningPrefs.eveningTimePref, time).apply();
                eveningPrefs.setSettingsSynced(false);
                break;
            case R.string.morningTimeKey:
                SyncPreferences morningPrefs = viewModel.getPreferences();
                morningPrefs.preferences.edit().putLong(morningPrefs.morningTimePref, time).apply();
                morningPrefs.setSettingsSynced(false);
                break;
            case R.string.nightTimeKey:
                SyncPreferences nightPrefs = viewModel.getPreferences();
                nightPrefs.preferences.edit().putLong(nightPrefs.nightTimePref, time).apply();
                nightPrefs.setSettingsSynced(false);
                break;
            case R.string.startDayTimeKey:
                SyncPreferences startDayPrefs = viewModel.getPreferences();
                startDayPrefs.preferences.edit().putLong(startDayPrefs.startDayTimePref, time).apply();
                startDayPrefs.setSettingsSynced(false);
                break;
        }
        Preference preference = this.preference;
        preference.setSummary(settingsFragment.getViewModel().getTimeText(keyId));
        // This check compares the preference's string key with the start-day key's text, not the
        // int key used by the switch above.
        if (Intrinsics.areEqual(preference.getKey(), settingsFragment.getString(R.string.startDayTimeKey))) {
            PlannerScheduler plannerScheduler = settingsFragment.getViewModel().plannerScheduler;
            if (plannerScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plannerScheduler");
                throw null;
            }
            int defaultCode = StartDayPlannerReceiver.defaultFlag;
            // The pending alarm is cancelled first, so a time that is already past leaves no alarm
            // at all rather than the old one.
            plannerScheduler.alarmManager.cancel(PlannerScheduler.createPendingIntent(plannerScheduler.context));
            Date scheduledTime = settingsFragment.getViewModel().getTimeDate(keyId);
            Date now = Calendar.getInstance().getTime();
            Intrinsics.checkNotNullExpressionValue(now, "getTime(...)");
            // scheduledTime comes from the view model for this key; when it is not after the
            // current moment, nothing is rescheduled.
            if (scheduledTime.after(now)) {
                SyncPreferences prefs = settingsFragment.getViewModel().getPreferences();
                Date startOfToday = DateUtils.dateWith(DateUtils.calendarWith(11, 0, 12, 0), 13, 0, 14, 0);
                Intrinsics.checkNotNullExpressionValue(startOfToday, "getTime(...)");
                long startOfTodayMillis = startOfToday.getTime();
                // The shown flag is stored per day, under the planner pref name with the
                // millisecond value of the built date appended, and is reset to false before
                // scheduling.
                prefs.preferences.edit().putBoolean(prefs.startDayPlannerShownPref + startOfTodayMillis, false).apply();
                PlannerScheduler plannerScheduler2 = settingsFragment.getViewModel().plannerScheduler;
                if (plannerScheduler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plannerScheduler");
                    throw null;
                }
                plannerScheduler2.schedule();
            }
        }


        return Unit.INSTANCE;
    }
}
