/*
 * onDrag recomputes where the circle is drawn and how big it is, from the full-size values and the
 * target's bounds. draw only paints what onDrag last set, so onDrag must run first for each new
 * frame.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * The large circle behind a prompt's text. center and radius are its full-size place, set by the
 * presenter's layout; position and currentRadius are where it is drawn while it grows or shrinks.
 */
public class PromptCirclePosition {
    public final PointF center = new PointF();
    public final PointF position = new PointF();
    public float radius;
    public float currentRadius;
    public final Paint paint = new Paint();

    public PromptCirclePosition() {
        paint.setAntiAlias(true);
    }

    /**
     * Grows the circle out of the target's centre by reveal and fades it by alpha, both from 0 to
     * 1: at 1 it sits at center with radius.
     */
    public void onDrag(PromptOptions options, float reveal, float alpha) {
        paint.setColor(options.backgroundColor);
        // setColor also sets the paint's alpha, so setAlpha must come after it; with the default
        // background alpha of 244 and an alpha of 0.5, the paint alpha is 122.
        paint.setAlpha((int) (Color.alpha(options.backgroundColor) * alpha));
        currentRadius = radius * reveal;
        float focalX = options.target.getBounds().centerX();
        float focalY = options.target.getBounds().centerY();
        // This moves the centre in a straight line from the focal point to center: focal (100,
        // 100), center (300, 500) and reveal 0.5 give (200, 300).
        position.x = focalX + (center.x - focalX) * reveal;
        position.y = focalY + (center.y - focalY) * reveal;
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(position.x, position.y, currentRadius, paint);
    }
}
