/*
 * An immutable pair of a kind code and a value, both fixed at construction.
 */
package com.zalranix.takewith;

/** Dispatcher held by DefaultKey: a kind and the value it was created with. */
public final class KeyDispatcher {
    public final int kind;
    public final int value;

    public KeyDispatcher(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
