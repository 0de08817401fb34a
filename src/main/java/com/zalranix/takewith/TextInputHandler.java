/*
 * One-method callback that takes the string a user typed.
 */
package com.zalranix.takewith;

/** Receives the text entered in a dialog's input field. */
public interface TextInputHandler {
    void invoke(String text);
}
