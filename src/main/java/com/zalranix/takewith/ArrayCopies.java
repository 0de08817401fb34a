/*
 * Returns a new array holding array[fromIndex, toIndex). Indices outside the array make Kotlin's
 * copyOfRange throw.
 */
package com.zalranix.takewith;

import kotlin.collections.ArraysKt;

public final class ArrayCopies {

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }
}
