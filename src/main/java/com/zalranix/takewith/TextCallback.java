/*
 * One-method callback that hands a single string to its receiver.
 */
package com.zalranix.takewith;

/** Receives a text, such as a name made for a widget filter. */
public interface TextCallback {
    void invoke(String text);
}
