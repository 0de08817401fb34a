/*
 * Implements a random-access list over an object array with a separate element count, growing the
 * array by about half when an insert finds it full. Every mutating method first calls
 * ensureIsMutable from the base class, then checks bounds, changes the array and bumps modCount.
 * Array slots from size up to the array length are spare capacity, and get never returns them.
 */
package com.zalranix.takewith;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Array-backed list; whether it may be changed is decided by the base class.
 */
public final class GrowableList extends ListMutability implements RandomAccess {

    /**
     * A shared instance with a zero-length array and the mutable flag off, so each of its mutating
     * calls passes through ensureIsMutable with that flag.
     */
    public static final GrowableList EMPTY = new GrowableList(new Object[0], 0, false);

    public Object[] elements;
    public int size;

    public GrowableList(Object[] elements, int size, boolean mutable) {
        this.isMutable = mutable;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public boolean add(Object e) {
        ensureIsMutable();
        int i = size;
        int length = elements.length;
        if (i == length) {
            // The new capacity is i*3/2+1 with integer division, so 0 grows to 1, 1 to 2, 2 to 4
            // and 10 to 16; the +1 keeps an empty array from staying at zero.
            int length2 = (i * 3) / 2 + 1;
            elements = Arrays.copyOf(elements, length2);
        }
        elements[size++] = e;
        modCount++;
        return true;
    }

    public void checkIndex(int index) {
        // Bounds use size, not the array length, so spare capacity slots are never exposed.
        if (index < 0 || index >= size) {
            StringBuilder sb = new StringBuilder();
            sb.append("Index:");
            sb.append(index);
            sb.append(", Size:");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
    }

    /**
     * Always returns a mutable list, even when this one is not. A capacity below size is rejected
     * because it would cut off elements, and any extra slots are null.
     */
    public GrowableList copyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new GrowableList(Arrays.copyOf(elements, capacity), size, true);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object value = elements[index];
        // The number of elements after index that slide one place left; removing the last element
        // moves nothing.
        int numMoved = size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elements, index + 1, elements, index, numMoved);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        checkIndex(index);
        Object oldValue = elements[index];
        elements[index] = element;
        modCount++;
        return oldValue;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        // index may equal size, which appends at the end.
        if (index < 0 || index > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("Index:");
            sb.append(index);
            sb.append(", Size:");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }

        // When a free slot remains, the tail shifts right in place. Otherwise the head and the
        // tail are copied into a larger array with the tail one place later, leaving index free
        // for the new element.
        if (size < elements.length) {
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // Grow by 1.5x like ArrayList
            int newCapacity = (size * 3) / 2 + 1;
            Object[] newArray = new Object[newCapacity];

            System.arraycopy(elements, 0, newArray, 0, index);
            System.arraycopy(elements, index, newArray, index + 1, size - index);

            elements = newArray;
        }

        elements[index] = element;
        size++;
        modCount++;
    }
}
