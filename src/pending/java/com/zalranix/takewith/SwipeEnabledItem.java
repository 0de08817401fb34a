/*
 * Hands a LiveData and an Observer to ObserverEntry, and reports the entry as active on every
 * check.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import androidx.lifecycle.LiveData;

public final class SwipeEnabledItem extends ObserverEntry {
    public SwipeEnabledItem(LiveData reminders, Observer fragment) {
        super(reminders, fragment);
    }

    @Override
    public boolean shouldBeActive() {
        // Constant result: no state is consulted, so the answer never changes.
        return true;
    }
}
