/*
 * Declares one no-argument refresh method that returns nothing.
 */
package com.zalranix.takewith;

/**
 * Something that was asked to refresh later and refreshes when this is called.
 */
public interface PendingRefresh {
    void refresh();
}
