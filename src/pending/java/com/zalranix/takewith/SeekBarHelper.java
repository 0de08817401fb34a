/*
 * Loads two drawables from seek bar style attributes: the first goes to the seek bar's setThumb,
 * and the second is kept in thumb, which drawTickMarks draws at every step. The tint list and tint
 * mode for thumb come from attributes 2 and 3. applyThumbTint mutates the drawable before tinting
 * so that the tint does not leak into other users of the same drawable. Until loadFromAttributes
 * sets thumb, the other two methods do nothing.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public final class SeekBarHelper extends CategoryEditor {
    public SeekBarHelper(TintSeekBar appCompatSeekBar) {
        super(appCompatSeekBar);
        this.view = appCompatSeekBar;
    }

    public final TintSeekBar view;
    public Drawable thumb;
    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;

    /**
     * Does nothing without a drawable or when neither tint flag is set. Tint list and mode are
     * applied independently, and a stateful drawable is then synced to the view's current state.
     */
    public final void applyThumbTint() {
        Drawable drawable = this.thumb;
        if (drawable != null) {
            if (this.hasThumbTint || this.hasThumbTintMode) {
                Drawable mutate = drawable.mutate();
                this.thumb = mutate;
                if (hasThumbTint) {
                    DrawableTints.setTintList(mutate, this.thumbTintList);
                }
                if (hasThumbTintMode) {
                    DrawableTints.setTintMode(thumb, this.thumbTintMode);
                }
                if (thumb.isStateful()) {
                    thumb.setState(view.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.thumb != null) {
            TintSeekBar tintSeekBar = this.view;
            int max = tintSeekBar.getMax();
            // max of 0 or 1 draws nothing.
            if (max > 1) {
                int intrinsicWidth = this.thumb.getIntrinsicWidth();
                int intrinsicHeight = this.thumb.getIntrinsicHeight();
                // getIntrinsicWidth returns -1 for a drawable with no intrinsic size, which falls
                // back to a half-size of 1. A width of 10 gives bounds from -5 to 5, centred on
                // the drawing origin.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.thumb.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Step spacing example: width 220, padding 10 on each side and max 4 give 50 px
                // between steps.
                float width = ((float) ((tintSeekBar.getWidth() - tintSeekBar.getPaddingLeft()) - tintSeekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) tintSeekBar.getPaddingLeft(), (float) (tintSeekBar.getHeight() / 2));
                // max + 1 draws put a mark at both ends; with max 4, marks land at 0, 50, 100, 150
                // and 200 px from the left padding.
                for (int tick = 0; tick <= max; tick++) {
                    this.thumb.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int i) {
        // Attributes are resolved against R.attr.seekBarStyle in place of the passed i.
        super.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
        TintSeekBar tintSeekBar = this.view;
        Context context = tintSeekBar.getContext();
        int[] attrIds = SeekBarStyleables.seekBarAttrs;
        ResourceHolder styled = ResourceHolder.fromAttributesWithStyle(context, attributeSet, attrIds, R.attr.seekBarStyle, 0);
        TypedArray typedArray = (TypedArray) styled.second;
        ViewTags.applyTintAttributes(tintSeekBar, tintSeekBar.getContext(), attrIds, attributeSet, (TypedArray) styled.second, R.attr.seekBarStyle);
        Drawable cachedDrawable = styled.getCachedDrawable(0);
        if (cachedDrawable != null) {
            tintSeekBar.setThumb(cachedDrawable);
        }
        Drawable drawableCompat = styled.getDrawableCompat(1);
        Drawable drawable = this.thumb;
        // The old drawable's callback is cleared so it stops invalidating the seek bar once
        // replaced.
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.thumb = drawableCompat;
        if (drawableCompat != null) {
            // The seek bar becomes the callback so that changes in the new drawable redraw it, and
            // the drawable takes the seek bar's layout direction.
            drawableCompat.setCallback(tintSeekBar);
            DrawableDirection.setLayoutDirection(this.thumb, tintSeekBar.getLayoutDirection());
            if (this.thumb.isStateful()) {
                this.thumb.setState(tintSeekBar.getDrawableState());
            }
            // This first call uses whatever tint settings are already held, because the attributes
            // 2 and 3 are read only after it.
            applyThumbTint();
        }
        tintSeekBar.invalidate();
        if (typedArray.hasValue(3)) {
            this.thumbTintMode = TintModes.resolve(typedArray.getInt(3, -1), this.thumbTintMode);
            this.hasThumbTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.thumbTintList = styled.getColorStateListCompat(2);
            this.hasThumbTint = true;
        }
        // Values were already copied out, so the attributes can be recycled before the final
        // applyThumbTint uses them.
        styled.recycleAttributes();
        applyThumbTint();
    }
}
