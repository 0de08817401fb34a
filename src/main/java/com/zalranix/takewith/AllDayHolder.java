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

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
