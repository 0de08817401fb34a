/*
 * Steps through an arithmetic progression from start to last by step, either as chars (mode 0,
 * char constructor) or as ints (mode 1). The sign of step sets the direction. Iteration stops only
 * when the current value equals last exactly, so last is expected to lie a whole number of steps
 * from start. hasRemaining guards the final element: it is cleared when last is returned, and the
 * next call then throws.
 */
package com.zalranix.takewith;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntIterator implements Iterator, KMappedMarker {
    public final int mode;
    public final int step;
    public final int last;
    public boolean hasRemaining;

    public int next;

    public IntIterator(char start, char last, int step) {
        this.mode=0;
        this.step = step;
        this.last = (int) last;
        hasRemaining = (step > 0 ? Intrinsics.compare(start, last) <= 0 : Intrinsics.compare(start, last) >= 0);
        // For an empty range next is set to last, so the first call hits the last-value branch
        // with hasRemaining false and throws at once. For example, start 5, last 1, step 1.
        next = hasRemaining ? (int) start : this.last;
    }

    public IntIterator(int start, int last, int step) {
        this.mode=1;
        this.step = step;
        this.last = last;
        hasRemaining = (step > 0 ? start <= last : start >= last);
        next = hasRemaining ? start : this.last;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return hasRemaining;
            default:
                return hasRemaining;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                int value = next;
                if (value == last) {
                    if (!hasRemaining) {
                        throw new NoSuchElementException();
                    }
                    hasRemaining = false;
                } else {
                    next = value + step;
                }
                return (char) value;
            default:
                return nextInt();
        }
    }

    /**
     * Example with start 1, last 7, step 3: returns 1, then 4, then 7 while clearing hasRemaining,
     * and the fourth call throws NoSuchElementException.
     */
    public int nextInt() {
        int value = next;
        if (value != last) {
            next = value + step;
            return value;
        } else {
            if (!hasRemaining) {
                throw new NoSuchElementException();
            }
            hasRemaining = false;
            return value;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
