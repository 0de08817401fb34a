/*
 * One iterator class over four kinds of source, picked by type. Type 0 walks a
 * ListContentsFormatter by size and get, type 1 an object array, and type 2 an inner iterator
 * after skipping a number of leading elements. Any other type walks the children of a ViewGroup.
 * Only the ViewGroup form supports remove.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IndexedIterator implements Iterator, MarkerIterator {
    public final int type;
    public final Object source;
    /**
     * For types 0 and 1 and the ViewGroup form, this is the next position; for type 2 it is how
     * many leading elements still have to be skipped.
     */
    public int index;

    public IndexedIterator(final Object source, final int type) {
        this.type = type;
        this.source = source;
    }

    public IndexedIterator(final Object[] array) {
        this.type = 1;
        this.source = array;
    }

    public IndexedIterator(final TakeIterable takeIterable) {
        this.type = 2;
        this.source = takeIterable.source.iterator();
        // The skip happens on the first hasNext or next rather than here, e.g. count 2 over a, b,
        // c makes the first next return c.
        this.index = takeIterable.count;
    }

    @Override
    public final boolean hasNext() {
        switch (this.type) {
            default:
                return this.index < ((ViewGroup) this.source).getChildCount();
            case 2:
                final Iterator itr = (Iterator) this.source;
                while (this.index > 0 && itr.hasNext()) {
                    itr.next();
                    --this.index;
                }
                return itr.hasNext();
            case 1:
                return this.index < ((Object[]) this.source).length;
            case 0:
                return this.index < ((ListContentsFormatter) this.source).size();
        }
    }

    @Override
    public final Object next() {
        switch (this.type) {
            case 0:
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((ListContentsFormatter) this.source).get(this.index++);
            case 1:
                // Bounds checking is left to the array access. On overflow the index is stepped
                // back so it stays at the length, and later calls fail the same way.
                try {
                    return ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException aiobe) {
                    --this.index;
                    throw new NoSuchElementException(aiobe.getMessage());
                }
            case 2:
                final Iterator iterator = (Iterator) this.source;
                while (this.index > 0 && iterator.hasNext()) {
                    iterator.next();
                    --this.index;
                }
                return iterator.next();
            default:
                // getChildAt returns null past the last child, which becomes
                // IndexOutOfBoundsException rather than NoSuchElementException.
                final View child = ((ViewGroup) this.source).getChildAt(this.index++);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                return child;
        }
    }

    @Override
    public final void remove() {
        switch (this.type) {
            // Removes the child that next last returned and steps the index back, so the child
            // that slides into its place is not skipped.
            default:
                ((ViewGroup) this.source).removeViewAt(--this.index);
                break;
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
