/*
 * Declares one no-argument method returning Object, for callers to cast.
 */
package com.zalranix.takewith;

public interface ResultSource {
    /**
     * Returns the result this source holds.
     */
    Object apply();
}
