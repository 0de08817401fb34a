/*
 * Declares a listener contract: select with an int, or reset.
 */
package com.zalranix.takewith;

public interface TaskActionListener {
    void onSelect(int i);

    void reset();
}
