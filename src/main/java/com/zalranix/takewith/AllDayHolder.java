/*
 * Two independent booleans share one callback list. set changes value and setLoginMode changes
 * loginMode, and each notifies every callback with property id 0, only when the value actually
 * changes, so callbacks cannot tell which one changed. The list is copied before notifying, so a
 * callback may add or remove callbacks without disturbing the loop.
 */
package com.zalranix.takewith;

import androidx.databinding.Observable;

import java.util.ArrayList;

/**
 * An observable boolean: bindings that observe it rebind when set changes the value.
 */
public class AllDayHolder implements Observable {
    public boolean value;

    public final ArrayList<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    public AllDayHolder() {
    }

    public AllDayHolder(boolean value) {
        this.value = value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    /** Used as the sign-up screen's mode: true while it signs in instead of signing up. */
    public boolean loginMode;

    public void setLoginMode(boolean loginMode) {
        if (loginMode != this.loginMode) {
            this.loginMode = loginMode;
            for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Duplicates are not checked, so a callback added twice is notified twice per change and
        // needs two removals.
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
