/*
 * One-method callback; the flag picks an animated or an immediate update.
 */
package com.zalranix.takewith;

/**
 * Brings something up to date with its current state, with or without animating the change.
 */
public interface StateUpdater {
    void update(boolean animate);
}
