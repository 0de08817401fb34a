package com.zalranix.takewith;

import androidx.lifecycle.LiveData;

public final class SwipeEnabledItem extends ObserverEntry {
    public SwipeEnabledItem(LiveData reminders, DataObserver fragment) {
        super(reminders, fragment);
    }

    @Override
    public boolean shouldBeActive() {
        return true;
    }
}
