/*
 * Mutable holder for a single long id, zero until set.
 */
package com.zalranix.takewith;

public final class QueuedBatch {
    public long id;
}
