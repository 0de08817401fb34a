/*
 * Holds the next action, which is NONE until set, with its optional value, plus preferences
 * fetched once at construction.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class StartNextActionViewModel extends ViewModel {
    public final SyncPreferences preferenceManager = (SyncPreferences) AppLocator.getComponent().preferencesProvider.get();
    public NextAction nextAction = NextAction.NONE;
    public String nextActionValue;
}
