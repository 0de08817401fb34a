/*
 * Holds the priority filter the filter screen shows, starting with PRIORITY_NONE until changed.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

/** View model of FilterTasksFragment: the priority filter shown. */
public final class FilterTasksViewModel extends ViewModel {
    public FilterType filterType = FilterType.PRIORITY_NONE;
}
