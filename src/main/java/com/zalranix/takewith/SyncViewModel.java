/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

public final class SyncViewModel extends ViewModel {
}
