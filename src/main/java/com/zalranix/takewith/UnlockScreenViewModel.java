/*
 * All three services are fetched from the app component when the view model is built. The session
 * manager is the cache of the ServiceBundle that sessionRepositoryProvider gives. attemptsLeft
 * starts at 3 and lives as long as the view model, so it survives rotation.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

/**
 * State of UnlockScreenActivity: the stored lock settings, the fingerprint reader, the session to
 * end when the pattern fails too often, and the pattern attempts left.
 */
public final class UnlockScreenViewModel extends ViewModel {
    public final SyncPreferences preferenceManager;
    public final BiometricAuthenticator fingerprintManager;
    public final AuthSessionManager authSessionManager;
    public int attemptsLeft = 3;

    public UnlockScreenViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        this.fingerprintManager = (BiometricAuthenticator) component.fingerprintManagerProvider.get();
        this.authSessionManager = ((ServiceBundle) component.sessionRepositoryProvider.get()).cache;
    }
}
