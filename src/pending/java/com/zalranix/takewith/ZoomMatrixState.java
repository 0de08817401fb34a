/*
 * Keeps chart zoom and pan state and clamps a transformation matrix so that both scales stay
 * within their limits and the translation keeps the content rectangle covered, allowing for
 * optional padding. updateMatrix constrains a copy held in workMatrix against contentRect,
 * optionally invalidates the view, and only then writes the result back into the caller's matrix.
 */
package com.zalranix.takewith;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZoomMatrixState {
    public final float minScale = 1.0f;
    public final float maxScale = Float.MAX_VALUE;
    public float minScaleX = 1.0f;
    public float maxScaleX = Float.MAX_VALUE;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float transX = 0.0f;
    public float boundPaddingX = 0.0f;
    public float boundPaddingY = 0.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final Matrix workMatrix = new Matrix();
    public final RectF contentRect = new RectF();

    public ZoomMatrixState() {
    }

    /**
     * Counts the left edge as reached within one unit: a left of 10 qualifies for any x of 9 or
     * more.
     */
    public final boolean isAtLeftEdge(float x) {
        return this.contentRect.left <= x + 1.0f;
    }

    /**
     * x is truncated toward zero to two decimals and then given one unit of tolerance; x = 200.456
     * becomes 200.45, so any right of 199.45 or more qualifies.
     */
    public final boolean isAtRightEdge(float x) {
        int scaled = (int) (x * 100.0f);
        float rounded = scaled / 100.0f;
        return this.contentRect.right >= rounded + 0.0f + (-1.0f);
    }

    public final void constrainMatrix(Matrix matrix, RectF rectF) {
        float width;
        float height;
        float[] values = this.matrixValues;
        matrix.getValues(values);
        float currentTransX = values[2];
        float currentScaleX = values[0];
        float currentTransY = values[5];
        float currentScaleY = values[4];
        float lowerScaleX = this.minScaleX;
        float upperScaleX = this.maxScaleX;
        // X scale is clamped to minScaleX..maxScaleX, and Y scale to the fixed range
        // 1..Float.MAX_VALUE; e.g. a scale of 0.5 becomes 1.
        currentScaleX = Math.max(lowerScaleX, currentScaleX);
        currentScaleX = Math.min(upperScaleX, currentScaleX);
        this.scaleX = currentScaleX;
        float lowerScaleY = this.minScale;
        float upperScaleY = this.maxScale;
        currentScaleY = Math.max(lowerScaleY, currentScaleY);
        currentScaleY = Math.min(upperScaleY, currentScaleY);
        this.scaleY = currentScaleY;
        if (rectF != null) {
            float rectWidth = rectF.width();
            float rectHeight = rectF.height();
            width = rectWidth;
            height = rectHeight;
        } else {
            width = 0.0f;
            height = 0.0f;
        }
        float paddingX = this.boundPaddingX;
        // X translation is held between (1 - scale) * width - padding and padding: a width of 100
        // at scale 2 with no padding allows -100 to 0, so the scaled content can't slide past
        // either edge.
        currentTransX = Math.max(currentTransX, (1.0f - currentScaleX) * width - paddingX);
        currentTransX = Math.min(paddingX, currentTransX);
        this.transX = currentTransX;
        float paddingY = this.boundPaddingY;
        // Y uses the opposite sign and is held between -padding and (scale - 1) * height +
        // padding; a null rect counts as size 0, which leaves only the padding range.
        currentTransY = Math.min(currentTransY, (currentScaleY - 1.0f) * height + paddingY);
        currentTransY = Math.max(-paddingY, currentTransY);
        values[2] = currentTransX;
        values[0] = currentScaleX;
        values[5] = currentTransY;
        values[4] = currentScaleY;
        matrix.setValues(values);
    }

    public final void updateMatrix(Matrix matrix, ChartView view, boolean invalidate) {
        this.workMatrix.set(matrix);
        // Working on workMatrix means the caller's matrix is overwritten only once, with the
        // constrained result, and only after the view has been invalidated.
        constrainMatrix(this.workMatrix, this.contentRect);
        if (invalidate) {
            view.invalidate();
        }
        matrix.set(this.workMatrix);
    }
}
