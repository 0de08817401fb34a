/*
 * Extends AxisConfig with integer page index and page count fields.
 */
package com.zalranix.takewith;

public final class XAxisConfig extends AxisConfig {
    public int pageIndex;
    public int pageCount;
}
