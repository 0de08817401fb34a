/*
 * Declares a size query and a reset for implementers.
 */
package com.zalranix.takewith;

public interface Measurable {
    int getSize();

    void reset();
}
