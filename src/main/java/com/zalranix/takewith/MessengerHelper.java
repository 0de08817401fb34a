package com.zalranix.takewith;

/**
 * Holds one mutable static int, starting at 0, shared across the process.
 */
public final class MessengerHelper {
    public static int initFlag;
}
