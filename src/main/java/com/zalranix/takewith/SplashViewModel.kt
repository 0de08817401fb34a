/*
 * Fetches SyncPreferences from the app component once, when the view model is constructed.
 */
package com.zalranix.takewith

import androidx.lifecycle.ViewModel

/** State of SplashActivity: the stored session it routes by. */
class SplashViewModel : ViewModel() {
    val preferenceManager: SyncPreferences = AppLocator.getComponent().preferencesProvider.get() as SyncPreferences
}
