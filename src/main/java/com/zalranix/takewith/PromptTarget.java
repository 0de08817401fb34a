/*
 * Contract for a target shape: updateLocation places it, onDrag scales and fades it each frame,
 * and draw paints it. The centre of getBounds is the point PromptCirclePosition grows the backdrop
 * from.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

/**
 * The highlighted shape over the prompt's target view.
 */
public abstract class PromptTarget {
    /** Places the shape over view; promptLocation is the prompt view's position in the window. */
    public abstract void updateLocation(PromptOptions options, View view, int[] promptLocation);

    /** The bounds of the shape at full size. */
    public abstract RectF getBounds();

    /** The point at angle degrees on the shape's outline, padding further out. */
    public abstract PointF pointOnCircle(float angle, float padding);

    /** Scales the shape by reveal and fades it by alpha, both from 0 to 1. */
    public abstract void onDrag(PromptOptions options, float reveal, float alpha);

    /**
     * PromptView calls this after the backdrop circle and before the texts.
     */
    public abstract void draw(Canvas canvas);
}
