/*
 * A View that stores chart settings in public fields and draws its entries as a polyline. setData
 * swaps the entry list and invalidates the view. onDraw then scales every point with
 * axisLeft.axisMinimum at the bottom and the largest y at the top. The description, legend, axes
 * and gesture flags are only stored here, for the screen to configure.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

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
    /** The points drawn, in x order; empty until data is set. */
    public List<ChartEntry> entries = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 3 dp converted to pixels, for example 9 px at density 3.
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.DKGRAY);
    }

    public final void setData(List<ChartEntry> entries) {
        // The caller's list itself is kept, so later changes to it appear on the next redraw.
        this.entries = entries;
        invalidate();
    }

    /** A line through the points, x spread over the width and y from the axis minimum to the top value. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Starting one above the minimum keeps max minus minimum at 1 or more, so y never divides
        // by zero, even with no entries or with every point at the minimum.
        float max = axisLeft.axisMinimum + 1;
        for (ChartEntry entry : entries) {
            max = Math.max(max, entry.y);
        }
        int count = entries.size();
        // Fewer than two entries draw nothing; each step joins a point to the one before it.
        for (int i = 1; i < count; i++) {
            ChartEntry from = entries.get(i - 1);
            ChartEntry to = entries.get(i);
            canvas.drawLine(x(from, count), y(from, max), x(to, count), y(to, max), linePaint);
        }
    }

    private float x(ChartEntry entry, int count) {
        // Centres entry.x in one of count equal slots. With 4 entries, x values 0 to 3 land at
        // 1/8, 3/8, 5/8 and 7/8 of the width.
        return getWidth() * (entry.x + 0.5f) / count;
    }

    private float y(ChartEntry entry, float max) {
        // Converts to screen coordinates, where y grows downward. With a minimum of 0 and max 5, y
        // 5 maps to 0 (the top) and y 2.5 to half the height.
        return getHeight() - getHeight() * (entry.y - axisLeft.axisMinimum) / (max - axisLeft.axisMinimum);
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

    /**
     * The gesture setters store their flags without this class acting on them.
     */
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
