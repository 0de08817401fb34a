/*
 * Declares one no-argument callback, onReleased, which implementing classes supply and callers
 * invoke.
 */
package com.zalranix.takewith;

public interface Releasable {
    void onReleased();
}
