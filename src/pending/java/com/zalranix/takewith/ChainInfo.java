/*
 * Holds the working state of one chain of LayoutWidget objects in an orientation: its widget list
 * and counts, total weight, end and visible-end widgets, and pass flags. The constructor sets only
 * the widget, orientation, direction flag and a zero total weight. All other fields start at Java
 * defaults.
 */
package com.zalranix.takewith;

import java.util.ArrayList;

public final class ChainInfo {
   public final LayoutWidget widget;
   public final int orientation;
   public final boolean isVertical;
   public ArrayList widgets;
   public int widgetCount;
   public int visibleWidgetCount;
   public float totalWeight;
   public LayoutWidget head;
   public LayoutWidget first;
   public LayoutWidget firstVisibleWidget;
   public LayoutWidget last;
   public LayoutWidget lastVisibleWidget;
   public LayoutWidget tail;
   public boolean isChecked;
   public boolean isResolved;
   public boolean isFirstPass;
   public boolean isLastPass;

   public ChainInfo(LayoutWidget widget, int orientation, boolean isVertical) {
      super();
      this.totalWeight = 0.0F;
      this.widget = widget;
      this.orientation = orientation;
      this.isVertical = isVertical;
   }
}
