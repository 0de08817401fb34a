/*
 * When applied to text, this span scales both the paint's alpha and its background color's alpha
 * by one factor.
 */
package com.zalranix.takewith;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaColorSpan extends CharacterStyle {
    public final float alpha;

    public AlphaColorSpan(float alpha) {
        this.alpha = alpha;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The cast truncates, so a paint alpha of 255 with a factor of 0.5 becomes 127, not 128.
        textPaint.setAlpha((int) (textPaint.getAlpha() * this.alpha));
        // Only the background's alpha channel is scaled; red, green and blue are rebuilt
        // unchanged.
        textPaint.bgColor = Color.argb((int) (this.alpha * Color.alpha(textPaint.bgColor)), Color.red(textPaint.bgColor), Color.green(textPaint.bgColor), Color.blue(textPaint.bgColor));
    }
}
