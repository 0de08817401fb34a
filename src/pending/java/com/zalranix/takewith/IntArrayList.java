/*
 * Presents an int array as a read-only list of Integer, boxing each element on get. The
 * constructor keeps the given array reference, so later writes to that array show through the
 * list. Lookups accept only Integer arguments; any other type, including Long, yields false or -1.
 */
package com.zalranix.takewith;

import java.util.RandomAccess;

public final class IntArrayList extends ListContentsFormatter implements RandomAccess {
    public final int[] array;

    public IntArrayList(int[] array) {
        super(0);
        this.array = array;
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Integer)) {
            return false;
        }
        // Only Integer reaches here, so reading through Number loses nothing.
        int intValue = ((Number) obj).intValue();
        int length = this.array.length;
        for (int i = 0; i < length; i++) {
            if (intValue == this.array[i]) {
                return i >= 0;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        return Integer.valueOf(this.array[i]);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int length = this.array.length;
        // Linear scan from the front; for {3, 5, 3}, indexOf(3) returns 0.
        for (int i = 0; i < length; i++) {
            if (intValue == this.array[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.array.length == 0;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] array = this.array;
        Intrinsics.checkParameterNotNull(array, "<this>");
        // Scans from the back. For {3, 5, 3}, lastIndexOf(3) returns 2; an empty array starts at
        // -1, skips the loop and returns -1.
        int i = array.length - 1;
        while (i >= 0) {
            int i2 = i - 1;
            if (intValue == array[i]) {
                return i;
            }
            // Reaching index 0 without a match ends the scan with -1.
            if (i2 < 0) {
                return -1;
            }
            i = i2;
        }
        return -1;
    }
}
