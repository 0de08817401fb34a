/*
 * Single-method sink that receives text changes keyed by the id of their source.
 */
package com.zalranix.takewith;

/**
 * Receives the text changes of a binding's views, by the id of the listener that saw the change.
 */
public interface TextWatcherCallback {
    void onTextChanged(int id, CharSequence text);
}
