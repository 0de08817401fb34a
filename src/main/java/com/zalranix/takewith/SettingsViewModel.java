/*
 * Settings view model with no state or behaviour of its own.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {
}
