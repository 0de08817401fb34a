package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of AccountActivity: the statistics period picked in the tabs, and the chart data and
 * totals of the statistics, published when they are set.
 */
public final class AccountViewModel extends ViewModel {
    public StatsPeriod period = StatsPeriod.WEEK;
    public final MutableLiveData chartData = new MutableLiveData();
    public final MutableLiveData totalsData = new MutableLiveData();

    public final void setPeriod(StatsPeriod period) {
        this.period = period;
    }
}
