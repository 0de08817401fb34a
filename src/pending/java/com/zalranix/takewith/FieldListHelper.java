/*
 * Fetches the list in a message field and swaps in a mutable copy when the stored list is not
 * mutable.
 */
package com.zalranix.takewith;

public final class FieldListHelper {

    public static ProtobufList getMutableList(Object message, long offset) {
        ProtobufList list = (ProtobufList) UnsafeAccess.accessor.getObject(message, offset);
        if (!((ListMutability) list).isMutable) {
            int size = ((GrowableList) list).size;
            // The new capacity is 10 for an empty list and double the size otherwise; size 4 gives
            // 8.
            list = ((GrowableList) list).mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(message, offset, list);
        }
        return list;
    }
}
