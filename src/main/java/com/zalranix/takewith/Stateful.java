/*
 * Contract for objects that track an int[] state and react when it changes.
 */
package com.zalranix.takewith;

public interface Stateful {
    void jumpToCurrentState();

    int[] getState();

    boolean onStateChange(int[] state);
}
