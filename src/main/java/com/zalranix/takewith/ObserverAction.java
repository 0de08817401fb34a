/*
 * Turns AccountActivity's LiveData values into UI updates. Kind 0 expects a List of ChartEntry and
 * replaces the chart's data. Every other kind formats the value into the completed-tasks string
 * and sets it as the subtitle, skipped when the activity has no action bar. Unit is returned to
 * satisfy Function1.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.AccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of AccountActivity: 0 the chart data, drawn by the chart; 1 the total of completed
 * tasks, shown as the toolbar's subtitle.
 */
public final class ObserverAction implements Function1 {
    public final AccountActivity activity;
    public final int kind;

    public ObserverAction(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 0) {
            this.activity.getBinding().chart.setData((java.util.List<ChartEntry>) value);
        } else if (this.activity.getSupportActionBar() != null) {
            this.activity.getSupportActionBar().setSubtitle(this.activity.getString(R.string.completed_tasks_total, value));
        }
        return Unit.INSTANCE;
    }
}
