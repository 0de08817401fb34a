/*
 * Fetches a LocationHelper from the app component once, when the view model is created.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class TurnOnLocationViewModel extends ViewModel {
    public final LocationHelper locationManager = (LocationHelper) AppLocator.getComponent().contextHolderProvider.get();
}
