/*
 * Read-only contract; nothing in it lets a caller change the label or the state.
 */
package com.zalranix.takewith;

/** Something with a label that can be on or off. */
public interface NamedFlag {
    String getLabel();

    boolean isEnabled();
}
