/*
 * Fetches the preference store from the app component's provider once, when the view model is
 * created, and casts it to SyncPreferences.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

/** View model of LauncherActivity: the preference store that tells where the app starts. */
public final class LauncherViewModel extends ViewModel {
    public SyncPreferences preferenceManager = (SyncPreferences) AppLocator.getComponent().preferencesProvider.get();
}
