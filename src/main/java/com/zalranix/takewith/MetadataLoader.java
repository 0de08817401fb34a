/*
 * load returns nothing, so its outcome reaches the caller only through the callback.
 */
package com.zalranix.takewith;

/**
 * Loads the emoji metadata and reports it, or the failure, to the callback.
 */
public interface MetadataLoader {
    void load(DragDropPolicy callback);
}
