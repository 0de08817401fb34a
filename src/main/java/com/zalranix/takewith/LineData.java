/*
 * Two public floats for the highest and lowest y, which stay 0 until assigned.
 */
package com.zalranix.takewith;

/** Data of a line chart, as far as it is read here: the range of its values. */
public final class LineData {
    public float yMax;
    public float yMin;
}
