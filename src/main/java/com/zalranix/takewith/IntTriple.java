package com.zalranix.takewith;

public final class IntTriple {
    public int first;
    public int second;
    public int third;

    /**
     * Sets all three values to zero explicitly, matching the defaults the other constructor leaves
     * in place.
     */
    public IntTriple() {
        first = 0;
        second = 0;
        third = 0;
    }

    // Leaves every value at its default.
    public IntTriple(int unused) {}
}
