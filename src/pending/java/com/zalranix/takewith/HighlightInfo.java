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
      return StringUtils.appendAndBuild(new StringBuilder("Highlight, x: ").append(this.xValue).append(", y: ").append(this.yValue)
              .append(", dataSetIndex: "), this.dataSetIndex, ", stackIndex (only stacked barentry): -1");
   }
}
