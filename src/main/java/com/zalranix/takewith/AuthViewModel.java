/*
 * Pulls its collaborators from the static component when constructed, so App's graph must be ready
 * before this view model is created. Time preferences are offsets from midnight; they become
 * today's Date by adding them to the start of the current day, and getTime and getTimeText both
 * build on that. Sign-out and the sync check are handed to other objects, and their results arrive
 * on the main thread.
 */
package com.zalranix.takewith;

import android.os.Build;

import androidx.lifecycle.ViewModel;

import java.util.Date;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Activity-scoped view model of SettingsFragment: the services its preferences act on, and the
 * times of day (morning, day, evening, night, start of day) stored as milliseconds after midnight.
 */
public final class AuthViewModel extends ViewModel {
    public final SyncPreferences preferenceManager;
    public final LocalizedContextHolder languageUtils;
    public final BiometricAuthenticator fingerprintManager;
    public final PermissionUtils permissionUtils;
    public final AuthRequest signInManager;
    public final PlannerScheduler plannerScheduler;
    public final NotificationUtils notificationUtils;
    public final AuthSessionManager authSessionManager;

    public AuthViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        this.languageUtils = (LocalizedContextHolder) component.languageUtilsProvider.get();
        this.fingerprintManager = (BiometricAuthenticator) component.fingerprintManagerProvider.get();
        this.permissionUtils = (PermissionUtils) component.permissionUtilsProvider.get();
        this.signInManager = (AuthRequest) component.signInManagerProvider.get();
        this.plannerScheduler = (PlannerScheduler) component.plannerSchedulerProvider.get();
        this.notificationUtils = (NotificationUtils) component.notificationUtilsProvider.get();
        // The session manager is the cache field of the ServiceBundle that the provider returns.
        this.authSessionManager = ((ServiceBundle) component.sessionRepositoryProvider.get()).cache;
    }

    public final SyncPreferences getPreferences() {
        return this.preferenceManager;
    }

    /** Stored time of the key's preference, with a default for each time of day. */
    public final long getStoredTime(int keyRes) {
        SyncPreferences prefs = this.preferenceManager;
        // One hour in milliseconds, 3,600,000, used to build the default times below.
        long hour = 60 * 60 * 1000L;
        if (keyRes == R.string.morningTimeKey) {
            // The morning default is 9 × 3,600,000 = 32,400,000 ms, or 9:00. Day (13:00), evening
            // (18:00) and night (21:00) are built the same way.
            return prefs.preferences.getLong(prefs.morningTimePref, 9 * hour);
        } else if (keyRes == R.string.dayTimeKey) {
            return prefs.preferences.getLong(prefs.dayTimePref, 13 * hour);
        } else if (keyRes == R.string.eveningTimeKey) {
            return prefs.preferences.getLong(prefs.eveningTimePref, 18 * hour);
        } else if (keyRes == R.string.nightTimeKey) {
            return prefs.preferences.getLong(prefs.nightTimePref, 21 * hour);
        }
        // Every key not matched above, not only the start-of-day key, reads the start-of-day
        // preference.
        return prefs.preferences.getLong(prefs.startDayTimePref, PlannerScheduler.DEFAULT_START_DAY_TIME);
    }

    /** The key's time today. */
    public final Date getTimeDate(int keyRes) {
        // Example: the evening default of 64,800,000 ms, added to the start of the day that
        // DateUtils returns, gives 18:00 today when that start is midnight.
        return new Date(DateUtils.startOfDay(new Date()).getTime() + getStoredTime(keyRes));
    }

    /** The key's time today, in milliseconds, as the time picker takes it. */
    public final long getTime(int keyRes) {
        // Returns epoch milliseconds for today, not the stored offset.
        return getTimeDate(keyRes).getTime();
    }

    public final String getTimeText(int keyRes) {
        return DateUtils.formatTime(getTimeDate(keyRes), this.preferenceManager.is24HourFormat());
    }

    /** Device and system, added to the subject of feedback mails. */
    public final String getDeviceInfo() {
        // The result looks like " (<manufacturer> <model>, Android <release>)". The leading space
        // lets it be appended directly to a subject.
        return " (" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ")";
    }

    public final void logout(Function0 onDone) {
        this.authSessionManager.logout(onDone);
    }

    /** Hands onResult, on the main thread, whether everything stored has been synced. */
    public final void checkAllSynced(Function1 onResult) {
        // Fetches the dao from the component on each call instead of holding it.
        SyncDao syncDao = (SyncDao) AppLocator.getComponent().syncDaoProvider.get();
        // isAllSynced runs on the io scheduler. Only a success handler is given, so a failing
        // query goes to RxJava's global error handler and onResult is never called.
        Single.fromCallable(syncDao::isAllSynced).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onResult::invoke);
    }
}
