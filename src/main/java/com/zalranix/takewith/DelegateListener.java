package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalranix.takewith.ui.activity.UnlockScreenActivity;

/**
 * Observes the whole app's process: when the app goes to the background it locks again and notes
 * the time; when it comes back with a lock type set and not unlocked, the unlock screen opens.
 */
public final class DelegateListener implements DefaultLifecycleObserver {

    @Override
    public void onStart(LifecycleOwner owner) {
        App app = UserSession.getApp();
        SyncPreferences preferences = app.preferenceManager;
        if (preferences.getLockType() != LockType.NONE && !preferences.preferences.getBoolean(preferences.isAppUnlockedPref, false)) {
            Context context = app;
            Intent intent = new Intent(context, UnlockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        SyncPreferences preferences = UserSession.getApp().preferenceManager;
        preferences.preferences.edit()
                .putBoolean(preferences.isAppUnlockedPref, false)
                .putLong(preferences.lastCloseAppTimePref, System.currentTimeMillis())
                .apply();
    }
}
