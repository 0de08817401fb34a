/*
 * Forwards each LiveData value, null included, to the callback unchanged. Whatever the callback
 * returns is discarded.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each new value to its callback. The kind only tells the call sites
 * apart; every kind behaves the same.
 */
public final class Observer3 implements Observer {
    public final Function1 callback;
    public final int kind;

    public Observer3(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
