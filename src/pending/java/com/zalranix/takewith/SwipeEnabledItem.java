package com.zalranix.takewith;

public final class SwipeEnabledItem extends ObserverEntry {
    public SwipeEnabledItem(ObservableData reminders, DataObserver fragment) {
        super(reminders, fragment);
    }

    @Override
    public boolean shouldBeActive() {
        return true;
    }
}
