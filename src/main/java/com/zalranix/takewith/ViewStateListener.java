/*
 * Callback interface that receives the new visibility state as an int.
 */
package com.zalranix.takewith;

/**
 * Told when a view's shown or hidden state changes; state 0 means hidden.
 */
public interface ViewStateListener {
    void onStateChanged(int state);
}
