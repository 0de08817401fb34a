package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.AccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of AccountActivity: 0 the chart data, 1 the totals. activity_account has neither a
 * chart nor a totals view, so the values are not shown.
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
        return Unit.INSTANCE;
    }
}
