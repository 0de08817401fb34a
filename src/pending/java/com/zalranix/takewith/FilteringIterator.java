/*
 * Lazily yields the items of a FilterSequence's source for which its predicate returns true,
 * pulling from the source only when hasNext or next needs an item. nextState is a one-item
 * lookahead: -1 means not yet looked up, 1 means nextItem holds an accepted item, and 0 means the
 * source is exhausted.
 */
package com.zalranix.takewith;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;

public final class FilteringIterator implements Iterator, MappedMarker {
    public final Iterator iterator;
    public final FilterSequence sequence;
    public int nextState;
    public Object nextItem;

    public FilteringIterator(FilterSequence sequence) {
        this.sequence = sequence;
        this.iterator = ((kotlin.sequences.Sequence) sequence.source).iterator();
        this.nextState = -1;
    }

    // Moves to the next accepted item: nextState becomes 1 when one is found, 0 when the source is exhausted.
    public final void calcNext() {
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                FilterSequence filter = this.sequence;
                Object invoke = ((Function1) filter.predicate).invoke(next);
                filter.getClass();
                // The result is unboxed as Boolean, so the predicate must return a non-null
                // Boolean; false skips the item and the loop pulls again.
                if (((Boolean) invoke).booleanValue() != true) {
                    continue;
                } else {
                    this.nextItem = next;
                    this.nextState = 1;
                    return;
                }
            } else {
                this.nextState = 0;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState != 0) {
            Object obj = this.nextItem;
            // Resetting to -1 makes the following call look ahead again, and clearing the item
            // drops the reference to what was returned.
            this.nextItem = null;
            this.nextState = -1;
            return obj;
        }
        // Reached when no accepted item remains; for example, next on source [1, 3] filtered for
        // even numbers.
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
