package com.zalranix.takewith;

/**
 * One point of a chart data set (MPAndroidChart's Entry): its x and y value.
 */
public class ChartEntry {
    public float x;
    public float y;
}
