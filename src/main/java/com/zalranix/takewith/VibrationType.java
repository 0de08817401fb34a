/*
 * Three vibration choices; ordinal() and values() follow the declaration order 0, 1, 2, so
 * reordering them changes those values.
 */
package com.zalranix.takewith;

/** Vibration patterns of the settings. */
public enum VibrationType {
    NONE,
    SHORT,
    LONG
}
