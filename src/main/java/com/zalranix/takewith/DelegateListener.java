/*
 * onStop stores the close time in preferences and onStart reads it back, so the two callbacks
 * share that one preference and the unlocked flag.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalranix.takewith.ui.activity.UnlockScreenActivity;

/**
 * Observes the whole app's process: when the app goes to the background it notes the time; when it
 * comes back with a lock type set, not unlocked or later than the unlock delay after that time, it
 * locks again and the unlock screen opens.
 */
public final class DelegateListener implements DefaultLifecycleObserver {

    @Override
    public void onStart(LifecycleOwner owner) {
        App app = UserSession.getApp();
        SyncPreferences preferences = app.preferenceManager;
        // A missing close time reads as 0, which makes away the whole time since the epoch.
        long away = System.currentTimeMillis() - preferences.preferences.getLong(preferences.lastCloseAppTimePref, 0L);
        // Both the stored flag and the time window must hold; e.g. closed 30,000 ms ago with delay
        // "60000" stays unlocked, while the default "0" lets no non-negative away time pass; a
        // non-numeric delay throws NumberFormatException.
        boolean unlocked = preferences.preferences.getBoolean(preferences.isAppUnlockedPref, false)
                && away < Long.parseLong(preferences.preferences.getString(preferences.unlockDelayPref, "0"));
        if (preferences.getLockType() != LockType.NONE && !unlocked) {
            // The flag is cleared before the unlock screen starts, so a further start still finds
            // the app locked.
            preferences.preferences.edit().putBoolean(preferences.isAppUnlockedPref, false).apply();
            Context context = app;
            Intent intent = new Intent(context, UnlockScreenActivity.class);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        SyncPreferences preferences = UserSession.getApp().preferenceManager;
        preferences.preferences.edit().putLong(preferences.lastCloseAppTimePref, System.currentTimeMillis()).apply();
    }
}
