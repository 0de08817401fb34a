/*
 * Lays out and draws an optional title and subtitle as StaticLayouts. measure picks a wrap width
 * from the target's max width and either the bounds rectangle, when hasBounds is set, or the
 * screen width, less twice the padding. buildLayouts then builds each layout at that width and
 * sets it to null when its text is null. draw translates the canvas, draws the title, shifts again
 * by spacing, offset and lineOffset, and draws the subtitle. If measure has not run, draw finds
 * null layouts and only translates.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextBlock implements TextBlockContract {
    public TextPaint titlePaint;
    public TextPaint subtitlePaint;
    public Layout.Alignment titleAlignment;
    public Layout.Alignment subtitleAlignment;
    public StaticLayout titleLayout;
    public StaticLayout subtitleLayout;
    public float spacing;
    public float offset;
    public float lineOffset;
    public boolean hasBounds;
    public Rect boundsRect;
    public RectF bounds;
    public float textWidth;
    public float textTop;
    public float drawX;

    @Override
    public final void draw(Canvas canvas) {
        // draw leaves the canvas translated and does not save or restore it.
        canvas.translate(this.drawX - this.textWidth, this.textTop);
        StaticLayout staticLayout = this.titleLayout;
        if (staticLayout != null) {
            staticLayout.draw(canvas);
        }
        if (this.subtitleLayout != null) {
            float f = this.drawX;
            // The first term cancels the title's horizontal shift, so the subtitle lands at
            // spacing minus offset from the starting x. For example, with drawX 300 and textWidth
            // 100 the title sits at x 200, and the net subtitle x is spacing minus offset.
            canvas.translate(-(f - this.textWidth) + this.spacing - this.offset, this.lineOffset);
            this.subtitleLayout.draw(canvas);
        }
    }

    @Override
    public final void measure(ViewTarget target, float ignored, float lineSpacing) {
        // The second parameter is not read.
        float maxWidth = target.maxWidth;
        Rect rect = null;
        if (this.hasBounds) {
            rect = this.boundsRect;
        }
        int screenWidth = target.viewHolder.getScreen().getWidth();
        float padding = target.padding;
        // The width is max(80, min(maxWidth, available minus 2 × padding)). With a 1080 screen,
        // padding 16 and maxWidth 600 this gives 600. A 100-wide bounds rectangle with padding 20
        // gives 60, which is raised to 80.
        buildLayouts(target, Math.max(80f, Math.min(maxWidth, (rect != null ? rect.right - rect.left : screenWidth) - (padding * 2f))), lineSpacing);
    }

    public final void buildLayouts(ViewTarget target, float width, float lineSpacing) {
        StaticLayout staticLayout = null;
        String title = target.title;
        if (title != null) {
            // The width is truncated to an int for StaticLayout.
            this.titleLayout = TextStyler.createLayout(title, this.titlePaint, (int) width, this.titleAlignment, lineSpacing);
        } else {
            this.titleLayout = null;
        }
        String subtitle = target.subtitle;
        if (subtitle != null) {
            staticLayout = TextStyler.createLayout(subtitle, this.subtitlePaint, (int) width, this.subtitleAlignment, lineSpacing);
        }
        this.subtitleLayout = staticLayout;
    }
}
