/*
 * View model for setting a lock pattern. It keeps the pattern string and lock state across
 * configuration changes; both stay null until assigned.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class SetLockPatternViewModel extends ViewModel {
    public final SyncPreferences preferenceManager;
    public String patternString;
    public LockState lockState;

    /**
     * The sync preferences are fetched from the shared locator at construction time.
     */
    public SetLockPatternViewModel() {
        this.preferenceManager = AppLocator.getComponent().preferencesProvider.get();
    }

}
