package com.zalranix.takewith;

/**
 * Reports whether an item is selected and receives changes to that state.
 */
public interface StateListener {
    boolean contains(Item item);

    void notifyChanged(Item item, boolean selected);
}
