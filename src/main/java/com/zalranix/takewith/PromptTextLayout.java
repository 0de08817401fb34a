/*
 * Turns the prompt's strings into StaticLayouts and paints them. createLayouts must run after the
 * paints and alignments are set, measure adjusts the paints' alpha for each frame, and draw relies
 * on the layouts and offsets already being in place.
 */
package com.zalranix.takewith;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The title and subtitle of a prompt. The presenter's layout sets the paints, the alignments
 * (titleText, subtitleText), the position (drawX, textTop) and the offsets; createLayouts lays the
 * texts out and draw paints them.
 */
public class PromptTextLayout {
    public TextPaint titlePaint;
    public TextPaint subtitlePaint;
    public Layout.Alignment titleText = Layout.Alignment.ALIGN_NORMAL;
    public Layout.Alignment subtitleText = Layout.Alignment.ALIGN_NORMAL;
    public Layout titleLayout;
    public Layout subtitleLayout;
    public boolean hasBounds;
    public Rect boundsRect;
    public final RectF bounds = new RectF();
    public float drawX;
    public float textTop;
    public float lineOffset;
    public float spacing;
    public float textWidth;
    public float offset;

    /**
     * Lays out the texts of options in width pixels (truncated), lineSpacing times the normal line
     * height; a missing text clears its layout.
     */
    public void createLayouts(PromptOptions options, float width, float lineSpacing) {
        // A layout is built only when both the text and its paint are present, so a missing paint
        // also leaves the layout null, and draw then skips it.
        titleLayout = options.primaryText != null && titlePaint != null
                ? buildLayout(options.primaryText, titlePaint, (int) width, titleText, lineSpacing) : null;
        subtitleLayout = options.secondaryText != null && subtitlePaint != null
                ? buildLayout(options.secondaryText, subtitlePaint, (int) width, subtitleText, lineSpacing) : null;
    }

    private static Layout buildLayout(String text, TextPaint paint, int width, Layout.Alignment alignment, float lineSpacing) {
        // The int cast truncates the width and Math.max clamps it at 0, so a negative width still
        // builds. lineSpacing is a multiplier with no added spacing, and includePad false drops
        // the font's extra top and bottom padding.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(0, width))
                .setAlignment(alignment)
                .setLineSpacing(0f, lineSpacing)
                .setIncludePad(false)
                .build();
    }

    /** Fades the texts by alpha, from 0 to 1, off their colours' own alpha. */
    public void measure(PromptOptions options, float reveal, float alpha) {
        if (titlePaint != null) {
            titlePaint.setAlpha((int) (Color.alpha(options.primaryColor) * alpha));
        }
        if (subtitlePaint != null) {
            subtitlePaint.setAlpha((int) (Color.alpha(options.secondaryColor) * alpha));
        }
    }

    /** Draws the title at (drawX - textWidth, textTop) and the subtitle lineOffset below it. */
    public void draw(Canvas canvas) {
        // save and restore keep both translations from reaching whatever PromptView draws
        // afterwards.
        canvas.save();
        canvas.translate(drawX - textWidth, textTop);
        if (titleLayout != null) {
            titleLayout.draw(canvas);
        }
        if (subtitleLayout != null) {
            // This move is relative to the first one, so the subtitle lands at x = spacing -
            // offset and y = textTop + lineOffset; drawX 300, textWidth 200, spacing 16 and offset
            // 0 give x 16 whatever drawX is.
            canvas.translate(-(drawX - textWidth) + spacing - offset, lineOffset);
            subtitleLayout.draw(canvas);
        }
        canvas.restore();
    }
}
