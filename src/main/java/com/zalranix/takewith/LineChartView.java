package com.zalranix.takewith;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The statistics chart of the account screen (MPAndroidChart's LineChart as far as the screen
 * sets it up): its description, legend and axes, and whether it reacts to touch, drag, scale and
 * pinch gestures.
 */
public final class LineChartView extends View {
    public final ChartComponent description = new ChartComponent();
    public final ChartComponent legend = new ChartComponent();
    public final AxisConfig axisLeft = new AxisConfig();
    public final AxisConfig axisRight = new AxisConfig();
    public final XAxisConfig xAxis = new XAxisConfig();
    public boolean touchEnabled = true;
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public boolean pinchZoom;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ChartComponent getDescription() {
        return description;
    }

    public final ChartComponent getLegend() {
        return legend;
    }

    public final AxisConfig getAxisLeft() {
        return axisLeft;
    }

    public final AxisConfig getAxisRight() {
        return axisRight;
    }

    public final XAxisConfig getXAxis() {
        return xAxis;
    }

    public final void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public final void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public final void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public final void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }
}
