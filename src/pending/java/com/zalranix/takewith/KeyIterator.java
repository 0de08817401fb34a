/*
 * Index-based iterator over an ArrayMap's keys or values, or an ArrayStorage's elements, with the
 * source chosen by kind. next returns the element at index and advances. remove deletes the
 * element just returned, steps index back and shrinks size, so iteration resumes at the next
 * unvisited position. remove is allowed once per next.
 */
package com.zalranix.takewith;

import androidx.collection.ArrayMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks keys (kind 0) or values (kind 1) of an ArrayMap, or elements (kind 2) of an
 * ArrayStorage, by index.
 */
public final class KeyIterator implements Iterator, MappedMarker {
    public int index;
    public boolean canRemove;
    public int size;
    public int kind;
    public Object source;

    @Override
    public final boolean hasNext() {
        // size is set at construction and changed only by remove, so elements added to the source
        // later are not visited.
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();

        Object result;
        int idx = index;

        switch (kind) {
            case 0:
                result = ((ArrayMap) source).keyAt(idx);
                break;
            case 1:
                result = ((ArrayMap) source).valueAt(idx);
                break;
            default:
                result = ((ArrayStorage) source).elements[idx];
        }

        index++;
        canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!canRemove) throw new IllegalStateException("Call next() before removing an element.");

        // Pre-decrementing points back at the element next returned. After next returns position
        // 2, index is 3; remove deletes position 2 and leaves index at 2, so the following next
        // reads position 2 again.
        int idx = --index;

        switch (kind) {
            case 0:
                ((ArrayMap) source).removeAt(idx);
                break;
            case 1:
                ((ArrayMap) source).removeAt(idx);
                break;
            default:
                ((ArrayStorage) source).removeAt(idx);
        }

        size--;

        // Cleared so that a second remove without a next throws.
        canRemove = false;
    }

    /**
     * Used alone, this leaves kind 0 and source null.
     */
    public KeyIterator(int size) {
        this.size = size;
    }

    public KeyIterator(ArrayMap map, int kind) {
        this(map.size);
        this.kind = kind;
        source = map;
    }

    public KeyIterator(ArrayStorage storage) {
        this(storage.size);
        kind = 2;
        source = storage;
    }
}
