/*
 * Index-addressed slot array that grows when written past its end; reads past the end return null
 * instead of throwing.
 */
package com.zalranix.takewith;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    /**
     * Volatile, so a reader that loads the field after put swaps in a larger array also sees the
     * contents copied into it.
     */
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int i) {
        this.array = new AtomicReferenceArray<Object>(i);
    }

    public final int capacity() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void put(int i, SchedulerWorker continuation) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length2 = atomicReferenceArray.length();
        if (i < length2) {
            atomicReferenceArray.set(i, continuation);
            return;
        }
        // Grow to fit the index, at least doubling the size
        int newSize = i + 1;
        // For capacity 4, put(5) gives max(6, 8) = 8 slots, and put(10) gives 11. From capacity 0,
        // the size is just the index plus one.
        int doubledSize = length2 * 2;
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<Object>(newSize < doubledSize ? doubledSize : newSize);
        for (int i4 = 0; i4 < length2; i4++) {
            atomicReferenceArray2.set(i4, atomicReferenceArray.get(i4));
        }
        atomicReferenceArray2.set(i, continuation);
        this.array = atomicReferenceArray2;
    }
}
