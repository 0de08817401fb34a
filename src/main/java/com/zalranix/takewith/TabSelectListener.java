/*
 * Turns the selected tab's id into a StatsPeriod and hands it to the activity's view model.
 * Reselecting or leaving a tab does nothing.
 */
package com.zalranix.takewith;

import com.google.android.material.tabs.TabLayout;
import com.zalranix.takewith.ui.activity.AccountActivity;

/** Period tabs of AccountActivity: each tab's id is its title resource, which names the period. */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AccountActivity activity;
    public final int kind;

    public TabSelectListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int id = tab.getId();
        // Any id other than month or year, including an unset one, falls back to WEEK.
        StatsPeriod period = id == R.string.month ? StatsPeriod.MONTH : id == R.string.year ? StatsPeriod.YEAR : StatsPeriod.WEEK;
        this.activity.getViewModel().setPeriod(period);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
