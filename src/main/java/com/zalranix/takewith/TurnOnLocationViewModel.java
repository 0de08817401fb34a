package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class TurnOnLocationViewModel extends ViewModel {
    public final ContextHolder2 locationManager = (ContextHolder2) AppLocator.getComponent().contextHolderProvider.get();
}
