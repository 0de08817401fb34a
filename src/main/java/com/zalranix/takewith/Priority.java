package com.zalranix.takewith;

/**
 * Priority levels, ordered from lowest to highest.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    Priority() {
    }
}
