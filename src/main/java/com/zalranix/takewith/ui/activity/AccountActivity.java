/*
 * Shows the account screen: a statistics chart whose period the user picks from week, month and
 * year tabs, plus totals. The ViewModel and the data binding are created lazily and first used in
 * onCreate. onCreate wires the activity and the ViewModel into the binding, builds the toolbar and
 * tabs, and sets the chart up as a fixed display with a left axis that starts at zero. It then
 * subscribes to the ViewModel's chart and totals LiveData, and both observers are tied to this
 * activity's lifecycle.
 */
package com.zalranix.takewith.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalranix.takewith.AccountBinding;
import com.zalranix.takewith.AccountBindingImpl;
import com.zalranix.takewith.AccountViewModel;
import com.zalranix.takewith.ActionDispatcher;
import com.zalranix.takewith.AxisConfig;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.EdgeToEdge;
import kotlin.Lazy;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.ObserverAction;
import com.zalranix.takewith.Observer3;
import com.zalranix.takewith.R;
import com.zalranix.takewith.StatsPeriod;
import com.google.android.material.tabs.TabLayout;
import com.zalranix.takewith.TabSelectListener;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.XAxisConfig;
import io.reactivex.Completable;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class AccountActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    // Lazy accessor for AccountViewModel using ViewModelLazy
    public final ViewModelLazy viewModel;

    public AccountActivity() {
        final ActivityViewModelProvider producer1 = new ActivityViewModelProvider(this, DEFAULT_VALUE);
        // The three ActivityViewModelProvider instances go to ViewModelLazy in its store, factory
        // and extras producer order; the ViewModel itself is not created until the first getValue
        // call.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityViewModelProvider(this, 1), producer1, new ActivityViewModelProvider(this, 2));
    }

    // Lazy initialization for AccountBinding
    public final Lazy binding = LazyKt.lazy(new ActionDispatcher(this, DEFAULT_VALUE));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind this activity to the layout
        AccountBindingImpl activityBinding = (AccountBindingImpl) getBinding();
        // Setting the field alone does not refresh the layout: the dirty bit marks the variable as
        // changed under the binding's lock, and notifyPropertyChanged plus requestRebind schedule
        // the layout expressions to run again.
        activityBinding.activity = this;
        synchronized (activityBinding) {
            activityBinding.dirtyFlags |= 8L;
        }
        activityBinding.notifyPropertyChanged(5);
        activityBinding.requestRebind();
        // Set the ViewModel instance in the binding
        AccountBinding accountBinding = getBinding();
        AccountViewModel accountViewModel = getViewModel();
        AccountBindingImpl viewModelBinding = (AccountBindingImpl) accountBinding;
        // The ViewModel variable gets the same three-step update as the activity variable, with
        // its own dirty bit, so both variables are rebound.
        viewModelBinding.viewModel = accountViewModel;
        synchronized (viewModelBinding) {
            viewModelBinding.dirtyFlags |= 2L;
        }
        viewModelBinding.notifyPropertyChanged(15);
        viewModelBinding.requestRebind();

        // Setup the toolbar with navigation and title settings
        final MaterialToolbar toolbar = getBinding().toolbarLayout.toolbar;
        setupToolbar(toolbar, true, true, getString(R.string.account), true);

        // Apply edge-to-edge layout for the container view
        EdgeToEdge.apply(getBinding().container);

        // Current statistics period from the ViewModel
        final StatsPeriod period = getViewModel().period;

        // Add tabs for week, month, and year with selection based on current period
        TabLayout.Tab weekTab = getBinding().tabLayout.newTab();
        weekTab.setText(R.string.week);
        weekTab.setId(R.string.week);
        // The second argument selects a tab only when it matches the stored period, so a MONTH
        // period opens with the month tab selected.
        getBinding().tabLayout.addTab(weekTab, period == StatsPeriod.WEEK);
        TabLayout.Tab monthTab = getBinding().tabLayout.newTab();
        monthTab.setText(R.string.month);
        monthTab.setId(R.string.month);
        getBinding().tabLayout.addTab(monthTab, period == StatsPeriod.MONTH);
        TabLayout.Tab yearTab = getBinding().tabLayout.newTab();
        yearTab.setText(R.string.year);
        yearTab.setId(R.string.year);
        // The selection listener is attached only after all three tabs exist, so the initial
        // selection made by addTab does not reach it.
        getBinding().tabLayout.addTab(yearTab, period == StatsPeriod.YEAR);

        // Set up listener for tab selection
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectListener(this, DEFAULT_VALUE));

        // Configure the chart appearance and behavior
        getBinding().chart.getDescription().enabled = false;
        getBinding().chart.getAxisLeft().enabled = false;
        getBinding().chart.getAxisRight().enabled = false;
        getBinding().chart.getLegend().enabled = false;
        // Touch, drag, scaling and pinch zoom are all turned off, so the chart only displays data
        // and cannot be moved or zoomed.
        getBinding().chart.setTouchEnabled(false);
        getBinding().chart.setDragEnabled(false);
        getBinding().chart.setScaleEnabled(false);
        getBinding().chart.setPinchZoom(false);

        // Configure the left axis to start from 0
        final AxisConfig axisLeft = getBinding().chart.getAxisLeft();
        // With the minimum fixed at 0, the range is worked out again from the current maximum; for
        // a maximum of 40 the range is |40 - 0| = 40.
        axisLeft.customAxisMin = true;
        axisLeft.axisMinimum = 0.0F;
        axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0F);

        // Configure the X-axis to show 15 labels with a granularity of 1
        final XAxisConfig xAxis = getBinding().chart.getXAxis();
        xAxis.position = 2;
        // A granularity of 1 keeps the axis step from going below one unit, so labels fall on
        // whole positions, and 15 labels are requested.
        xAxis.granularity = 1.0f;
        xAxis.granularityEnabled = true;
        xAxis.labelCount = 15;

        // Observing chart data and totals data from AccountViewModel
        final LiveData chartData = getViewModel().chartData;
        final ObserverAction observer = new ObserverAction(this, DEFAULT_VALUE);
        // Chart updates and totals updates go to two separate ObserverAction instances, built with
        // 0 and 1 respectively.
        chartData.observe(this, new Observer3(observer, DEFAULT_VALUE));

        final LiveData totalsData = getViewModel().totalsData;
        final ObserverAction observer2 = new ObserverAction(this, 1);
        totalsData.observe(this, new Observer3(observer2, DEFAULT_VALUE));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity, and every item, home included, is still passed to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Getter for the binding instance
    public final AccountBinding getBinding() {
        // The first call creates the binding through the lazy initializer, and later calls return
        // the same instance.
        final Object value = binding.getValue();
        return (AccountBinding) value;
    }

    // Getter for the ViewModel instance
    public final AccountViewModel getViewModel() {
        return (AccountViewModel) viewModel.getValue();
    }
}
