/*
 * Keeps a Feature and an initialized flag in a ViewModel.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class PaidFeatureViewModel extends ViewModel {
    public boolean initialized;
    public Feature feature;
}
