/*
 * A ViewModel that fetches a LocationHelper from the application's component locator when it is
 * built and keeps it for its lifetime.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class AppViewModel3 extends ViewModel {
    public final LocationHelper repository;

    public AppViewModel3() {
        AppComponent appComponent = App.appComponent;
        this.repository = (LocationHelper) AppLocator.getComponent().contextHolderProvider.get();
    }
}
