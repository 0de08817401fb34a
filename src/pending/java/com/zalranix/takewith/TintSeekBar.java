/*
 * Seek bar whose thumb state, state jumps and tick-mark drawing go through a SeekBarHelper, which
 * loads its attributes with seekBarStyle as the default style.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * {@link SeekBar} that delegates thumb state handling and tick mark drawing
 * to a {@link SeekBarHelper}.
 */
public final class TintSeekBar extends SeekBar {
    public final SeekBarHelper tintHelper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeCheck.checkTheme(getContext(), this);
        tintHelper = new SeekBarHelper(this);
        tintHelper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        // Calling super first means getDrawableState below already holds the new state.
        super.drawableStateChanged();
        // Drawable state has changed, so let's tell the helper

        final SeekBarHelper helper = tintHelper;
        View view = helper.view;

        final Drawable d = helper.thumb;
        if (d != null && d.isStateful()) {
            // Drawable.setState returns true only when the change alters the drawable's look, so
            // the thumb is redrawn only then.
            if (d.setState(view.getDrawableState())) {
                view.invalidateDrawable(d);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        final Drawable d = tintHelper.thumb;
        // The helper's thumb can be null, so it is checked before jumping.
        if (d != null) {
            d.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn after the bar so they sit on top of it.
        tintHelper.drawTickMarks(canvas);
    }
}
