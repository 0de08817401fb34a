/*
 * Mutable axis settings with chart-style defaults. updateRange and getLongestLabel read and write
 * these fields directly, so entries and decimals must be set before the labels are measured.
 */
package com.zalranix.takewith;

import java.util.Locale;

/**
 * Settings of one chart axis (MPAndroidChart's AxisBase): whether it shows, its label text size
 * and offsets, its range (a custom minimum is kept), label spacing and position, and the label
 * values it shows.
 */
public class AxisConfig {
    public boolean enabled = true;
    public float textSize = 10f;
    public float xOffset = 5f;
    public float yOffset = 5f;
    public boolean customAxisMin;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public int labelCount = 6;
    public int position;
    public float[] entries = new float[0];
    public int decimals;

    /** Sets the axis range from the data's minimum and maximum; an empty range is widened by 1. */
    public void updateRange(float min, float max) {
        // A custom minimum overrides the data minimum; the maximum always comes from the data.
        if (customAxisMin) {
            min = axisMinimum;
        }
        // Example: min 5 and max 5 with no custom minimum give the range 4 to 6, a width of 2.
        // With a custom minimum of 5, the result is 5 to 6.
        if (max == min) {
            max += 1f;
            if (!customAxisMin) {
                min -= 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
        // abs keeps the range non-negative even when a custom minimum lies above the data maximum.
        axisRange = Math.abs(max - min);
    }

    /** The widest of the axis labels, for measuring the space the axis needs. */
    public String getLongestLabel() {
        String longest = "";
        for (float entry : entries) {
            // With decimals 1 the pattern is "%.1f", so 12 becomes "12.0". Length counts
            // characters, not drawn width. A tie keeps the earlier label, and no entries give an
            // empty string.
            String label = String.format(Locale.getDefault(), "%." + decimals + "f", entry);
            if (label.length() > longest.length()) {
                longest = label;
            }
        }
        return longest;
    }
}
