/*
 * Three priority levels; their ordinals follow declaration order, DEFAULT at 0.
 */
package com.zalranix.takewith;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
