/*
 * Callbacks of the calendars screen, with kind chosen at construction: kind 1 inflates and returns
 * the layout binding, and any other kind asks the view model to load the device calendars.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.CalendarsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks of CalendarsActivity: 0 the calendar permissions were granted, so the device
 * calendars are loaded; 1 binds the layout.
 */
public final class ActivityCallbackFactory extends Lambda implements Function0 {
    public final CalendarsActivity activity;
    public final int kind;

    public ActivityCallbackFactory(CalendarsActivity activity, int kind) {
        // Lambda arity 0, matching Function0.
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 1) {
            return BindingInflater.setContentView(this.activity, R.layout.activity_calendars);
        }
        // Reached for kind 0 and any other kind except 1.
        this.activity.getViewModel().loadCalendars();
        return Unit.INSTANCE;
    }
}
