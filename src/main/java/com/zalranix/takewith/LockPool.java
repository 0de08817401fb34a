/*
 * Holds an ArrayDeque of spare entries plus a kind tag set at construction. ArrayDeque refuses
 * null elements and is not thread-safe.
 */
package com.zalranix.takewith;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Spare LockEntry objects for reuse; the releasing side keeps at most 10 in queue.
 */
public final class LockPool {
    public final int kind;
    public final Queue queue = new ArrayDeque();

    public LockPool(int kind) {
        this.kind = kind;
    }
}
