package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class AppViewModel2 extends ViewModel {
    public final SyncPreferences repository;
    public String taskId;
    public LockStep pendingUser;

    /**
     * The sync preferences are fetched from the shared locator at construction time.
     */
    public AppViewModel2() {
        AppComponent component = App.appComponent;
        this.repository = (SyncPreferences) AppLocator.getComponent().preferencesProvider.get();
    }

}
