/*
 * Plain mutable record of a highlighted point: its data values, pixel position, data set and entry
 * indices. toString prints only the values and data set index, followed by a fixed stack index of
 * -1.
 */
package com.zalranix.takewith;

public final class HighlightInfo {
   public float xValue;
   public float yValue;
   public float xPixel;
   public float yPixel;
   public int dataSetIndex;
   public int dataIndex;

   @Override
   public final String toString() {
      return new StringBuilder("Highlight, x: ").append(this.xValue).append(", y: ").append(this.yValue)
              .append(", dataSetIndex: ").append(this.dataSetIndex).append(", stackIndex (only stacked barentry): -1").toString();
   }
}
