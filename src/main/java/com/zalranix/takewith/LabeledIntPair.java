/*
 * Immutable label with three ints, each field set exactly once by its constructor.
 */
package com.zalranix.takewith;

/**
 * A label with three int values; the last one defaults to -1.
 */
public final class LabeledIntPair {
    public final String label;
    public final int first;
    public final int second;
    public final int third;

    public LabeledIntPair(String label, int first, int second) {
        this.label = label;
        this.first = first;
        this.second = second;
        // An explicit -1 passed to the four-argument constructor looks the same as this default.
        third = -1;
    }

    public LabeledIntPair(String label, int first, int second, int third) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
