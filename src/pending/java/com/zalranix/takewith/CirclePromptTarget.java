/*
 * Draws a circular highlight around a view: updateCenter places the center and a square bounds of
 * the base radius around the view's middle, prepare rebuilds the filled path there at a scaled
 * radius and alpha, and setScale sizes the ripple that draw paints beneath it when visible.
 * updateCenter must run before prepare, since the path is built from center. setColor records the
 * color's alpha as max_alpha, which prepare scales. isTouchInside tests against the scaled radius,
 * while getPointAt works from bounds.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public final class CirclePromptTarget extends PromptTarget {
    public int alpha;
    public float radius;
    public float circle_base_r;
    public float ripple_r;
    public int max_alpha;
    public final Paint paint = new Paint();
    public final PointF center;
    public final RectF bounds;
    public Path path;

    public CirclePromptTarget() {
        this.paint.setAntiAlias(true);
        this.center = new PointF();
        this.bounds = new RectF();
        this.path = new Path();
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final boolean isTouchInside(float f, float f2) {
        return CursorUtils.isPointInCircle(f, f2, this.center, this.radius);
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final void draw(Canvas canvas) {
        boolean visible = this.visible;
        Paint paint = this.paint;
        if (visible) {
            int alpha = paint.getAlpha();
            int color = paint.getColor();
            // A transparent paint color would hide the ripple, so it is drawn in opaque white
            // instead; alpha is set after the color because setColor replaces it.
            if (color == 0) {
                paint.setColor(-1);
            }
            paint.setAlpha(this.alpha);
            PointF center = this.center;
            canvas.drawCircle(center.x, center.y, this.ripple_r, paint);
            // Color is restored before alpha for the same reason, so the path uses the paint's own
            // color and alpha.
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        canvas.drawPath(this.path, paint);
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final void prepare(PromptConfig promptConfig, float f, float f2) {
        // With max_alpha 200 and f2 0.5 the path's alpha is 100; with circle_base_r 40 and f 0.5
        // its radius is 20.
        this.paint.setAlpha((int) (this.max_alpha * f2));
        this.radius = this.circle_base_r * f;
        this.path = new Path();
        this.path.addCircle(this.center.x, this.center.y, this.radius, Path.Direction.CW);
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final PointF getPointAt(float f, float f2) {
        RectF rectF = this.bounds;
        // The distance is the bounds' width, twice the base radius, plus f2; f is an angle in
        // degrees, 0 pointing right and 90 down, so at 90 with width 100 and f2 20 the point lies
        // 120 below the center.
        float fWidth = rectF.width() + f2;
        float fCenterX = rectF.centerX();
        double d = f;
        return new PointF(fCenterX + (((float) Math.cos(Math.toRadians(d))) * fWidth), rectF.centerY() + (fWidth * ((float) Math.sin(Math.toRadians(d)))));
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final Path getPath() {
        return this.path;
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final void updateCenter(PromptConfig promptConfig, View view, int[] iArr) {
        int[] iArr2 = new int[2];
        view.getLocationInWindow(iArr2);
        // iArr is the origin's window location, so the center is in that origin's coordinates; the
        // halves use integer division, so a width of 101 gives 50.
        int i = iArr2[0] - iArr[0];
        float centerX = view.getWidth() / 2 + i;
        int i2 = iArr2[1] - iArr[1];
        float centerY = view.getHeight() / 2 + i2;
        PointF pointF = this.center;
        pointF.x = centerX;
        pointF.y = centerY;
        float baseRadius = this.circle_base_r;
        RectF rectF = this.bounds;
        rectF.left = centerX - baseRadius;
        rectF.top = centerY - baseRadius;
        rectF.right = centerX + baseRadius;
        rectF.bottom = centerY + baseRadius;
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final void setColor(int i) {
        Paint paint = this.paint;
        paint.setColor(i);
        this.max_alpha = Color.alpha(i);
        paint.setAlpha(this.max_alpha);
    }

    @Override // com.zalranix.takewith.PromptTarget
    public final void setScale(float f, float f2) {
        this.ripple_r = this.circle_base_r * f;
        this.alpha = (int) (this.target_alpha * f2);
    }
}
