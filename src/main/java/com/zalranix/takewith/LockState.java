/*
 * Each step carries an int value fixed by its constructor. It is separate from the ordinal, though
 * here the two match.
 */
package com.zalranix.takewith;

/**
 * Step of the lock-pattern screen, passed to it as the "patternState" extra: draw a new pattern,
 * repeat the new pattern, or draw the saved pattern before changing it.
 */
public enum LockState {
    NEW(0),
    REPEAT_NEW(1),
    BEFORE_CHANGING(2);

    /**
     * 0, 1 or 2, in declaration order.
     */
    public final int value;

    LockState(int value) {
        this.value = value;
    }
}
