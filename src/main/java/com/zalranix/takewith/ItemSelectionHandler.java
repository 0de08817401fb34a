/*
 * A single method that receives the selected item as a plain Object.
 */
package com.zalranix.takewith;

/** Told which item of a list was selected. */
public interface ItemSelectionHandler {
    void select(Object item);
}
