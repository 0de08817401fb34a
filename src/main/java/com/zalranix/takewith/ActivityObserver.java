/*
 * Closes the given activity whenever the observed value changes.
 */
package com.zalranix.takewith;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * Observer of a one-shot screen event that closes the activity: 2 PlaceInfoActivity's
 * navigation event, 6 SnoozeActivity's finish event.
 */
public final class ActivityObserver implements Observer {
    public final Activity activity;
    public final int kind;

    public ActivityObserver(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Finishes on every change, for any value including null, whatever the kind; kind is kept
        // but never read in this class.
        this.activity.finish();
    }
}
