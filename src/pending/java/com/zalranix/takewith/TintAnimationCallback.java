/*
 * Keeps an animated checkbox drawable tinted like its owner. When an animation starts, it applies
 * the single color the owner's tint list gives for the current drawable state; when it ends, it
 * restores the whole tint list. Both do nothing when the owner has no tint list.
 */
package com.zalranix.takewith;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final ParamHolder owner;

    public TintAnimationCallback(ParamHolder paramHolder) {
        this.owner = paramHolder;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList colorStateList = this.owner.source.tintList;
        if (colorStateList != null) {
            DrawableTint.setTintList(drawable, colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintableCheckBox source = this.owner.source;
        ColorStateList colorStateList = source.tintList;
        if (colorStateList != null) {
            DrawableTint.setTint(drawable, colorStateList.getColorForState(source.drawableState, colorStateList.getDefaultColor()));
        }
    }
}
