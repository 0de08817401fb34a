/*
 * Maps priorities to and from their enum ordinal, so reordering the DeliveryPriority constants
 * changes stored values.
 */
package com.zalranix.takewith;

public final class PriorityMapper {
    public static int toValue(DeliveryPriority priority) {
        return priority.ordinal();
    }

    public static DeliveryPriority valueOf(int value) {
        // A value outside 0 to the constant count minus one throws ArrayIndexOutOfBoundsException.
        return DeliveryPriority.values()[value];
    }
}
