/*
 * This interface has only getters: through it a renderer can read the bounds but cannot change
 * them.
 */
package com.zalranix.takewith;

/**
 * A chart as its renderers see it: the y range of the chart and the x range currently visible.
 */
public interface DataProvider {

    float getYChartMax();

    float getYChartMin();

    float getLowestVisibleX();

    float getHighestVisibleX();
}
