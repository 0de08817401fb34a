/*
 * Sequence wrapper that stores a source and a non-negative count, and hands iteration to an
 * IndexedIterator built over this instance.
 */
package com.zalranix.takewith;

import java.util.Iterator;

public final class TakeIterable implements ElementSequence {
    public final ElementSequence source;
    public final int count;

    public TakeIterable(ElementSequence sequence, int count) {
        StringBuilder sb;
        source = sequence;
        this.count = count;
        // A negative count such as -2 fails with the message "count must be non-negative, but was
        // -2."
        if (count < 0) {
            sb = new StringBuilder("count must be non-negative, but was ");
            sb.append(count);
            sb.append(".");
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override
    public Iterator iterator() {
        return new IndexedIterator(this);
    }
}
