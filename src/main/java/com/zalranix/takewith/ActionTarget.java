/*
 * Callback interface for a tap-target prompt's action.
 */
package com.zalranix.takewith;

/** Target of a tap-target prompt; trigger() runs the action the prompt points at. */
public interface ActionTarget {
    void trigger();
}
