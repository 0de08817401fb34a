/*
 * Configures a numeric axis whose range is padded by ten percent of its span at each end.
 * updateRange sets axisMinimum, axisMaximum and axisRange from the raw data bounds. measureWidth
 * sizes the labels from the longest label plus xOffset on both sides, capped by maxLength when
 * that is finite.
 */
package com.zalranix.takewith;

import android.graphics.Paint;
import android.util.DisplayMetrics;

public final class AxisLabelRenderer extends AxisConfig {
    public final float paddingRatio;
    public final float scaleFactor;
    public final int tickCount;
    public final float maxLength;
    public final boolean fixedMin, fixedMax;
    public final int precision;

    public AxisLabelRenderer(int precision) {
        this.fixedMin = true;
        this.fixedMax = true;
        this.paddingRatio = 10.0F;
        this.scaleFactor = 10.0F;
        this.tickCount = 1;
        this.maxLength = Float.POSITIVE_INFINITY;
        this.precision = precision;
        this.yOffset = 0.0F;
    }

    // Widens an empty range and pads both ends by a percentage of the range.
    @Override
    public final void updateRange(float min, float max) {
        // Example: min = max = 5 widens to 4..6 with range 2 and padding 0.2, giving 3.8 to 6.2
        // and axisRange 2.4. A custom minimum keeps the existing axisMinimum instead.
        if (Math.abs(Math.abs(max - min)) == 0.0F) {
            min -= 1.0F;
            max += 1.0F;
        }

        float range = Math.abs(max - min);
        float scaledMin = customAxisMin ? axisMinimum : min - (range / 100f) * scaleFactor;
        float scaledMax = max + (range / 100f) * paddingRatio;

        this.axisMinimum = scaledMin;
        this.axisMaximum = scaledMax;
        this.axisRange = Math.abs(axisMinimum - axisMaximum);
    }

    public final float measureWidth(Paint paint) {
        paint.setTextSize(textSize);

        String label = getLongestLabel();
        DisplayMetrics metrics = ChartUtils.displayMetrics;
        // The measured width is truncated to whole pixels before the two xOffset paddings are
        // added.
        float labelWidth = (int) paint.measureText(label);
        float padding = xOffset * 2f;

        float totalWidth = labelWidth + padding;

        float max = maxLength;
        if (max > 0f && max != Float.POSITIVE_INFINITY) {
            max = ChartUtils.convertDpToPixel(max);
        }
        return Math.max(0f, Math.min(totalWidth, max > 0 ? max : totalWidth));
    }
}
