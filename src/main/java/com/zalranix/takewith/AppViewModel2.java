package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class AppViewModel2 extends ViewModel {
    public final SyncPreferences preferenceManager;
    public String patternString;
    public LockState lockState;

    /**
     * The sync preferences are fetched from the shared locator at construction time.
     */
    public AppViewModel2() {
        AppComponent component = App.appComponent;
        this.preferenceManager = (SyncPreferences) AppLocator.getComponent().preferencesProvider.get();
    }

}
