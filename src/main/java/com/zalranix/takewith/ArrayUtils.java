/*
 * Gives Java callers plain static calls for byte copies, element lookup and list conversion.
 */
package com.zalranix.takewith;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * Array helpers; each hands the work on to kotlin's ArraysKt.
 */
public final class ArrayUtils {

    // Copies source[startIndex, endIndex) into destination from destinationOffset.
    public static void copyInto(byte[] source, int destinationOffset, byte[] destination, int startIndex, int endIndex) {
        // The argument order differs from ArraysKt.copyInto: here destinationOffset comes before
        // destination, and it is moved back into place on the call.
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static int indexOf(Object[] array, Object element) {
        // Returns -1 when element is absent. Matching uses equals, and a null element finds the
        // first null entry.
        return ArraysKt.indexOf(array, element);
    }

    /**
     * Returns a new list rather than a view, so later writes to array do not appear in it.
     */
    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }
}
