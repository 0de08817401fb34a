/*
 * A DataProvider that also supplies LineData through getLineData.
 */
package com.zalranix.takewith;

public interface LineDataProvider extends DataProvider {

    LineData getLineData();

}
