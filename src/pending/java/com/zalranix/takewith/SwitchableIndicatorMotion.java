/*
 * Moves a tab indicator drawable between two tabs as the swipe offset v goes from 0 to 1, in the
 * style chosen by mode. Mode 0 stretches the indicator by moving its edges at different rates. Any
 * other mode places the indicator on one tab and changes its alpha.
 */
package com.zalranix.takewith;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class SwitchableIndicatorMotion extends IndicatorMotion {

    // 0 moves both edges at different speeds; any other value fades between the tabs
    public final int mode;

    public SwitchableIndicatorMotion(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, View endTitle, float v, Drawable indicator) {
        switch (mode) {
            case 0: {
                final RectF startPos = IndicatorMotion.calculateTabBounds(tabLayout, startTitle);
                final RectF endPos = IndicatorMotion.calculateTabBounds(tabLayout, endTitle);
                final float leftFraction;
                final float rightFraction;
                // Moving right, the left edge follows 1 - cos, which starts slowly, and the right
                // edge follows sin, which starts fast, so the leading edge runs ahead; moving left
                // the two swap. At v = 0.5 the fractions are about 0.29 and 0.71.
                if (startPos.left < endPos.left) {
                    leftFraction = (float) (1 - Math.cos(v * Math.PI / 2));
                    rightFraction = (float) Math.sin(v * Math.PI / 2);
                } else {
                    leftFraction = (float) Math.sin(v * Math.PI / 2);
                    rightFraction = (float) (1 - Math.cos(v * Math.PI / 2));
                }
                // Only left and right change; top and bottom are kept from the current bounds.
                indicator.setBounds(AnimationMath.lerp((int) startPos.left, leftFraction, (int) endPos.left), indicator.getBounds().top, AnimationMath.lerp((int) startPos.right, rightFraction, (int) endPos.right), indicator.getBounds().bottom);
                break;
            }
            default: {
                // The indicator switches tabs at v = 0.5. Below that, lerpRange maps 0 to 0.5 onto
                // alpha 1 to 0 on the start tab; above it, 0.5 to 1 maps onto alpha 0 to 1 on the
                // end tab.
                final View tab = (v < 0.5f) ? startTitle : endTitle;
                final RectF position = IndicatorMotion.calculateTabBounds(tabLayout, tab);
                float alpha;
                if (v < 0.5f) {
                    alpha = AnimationMath.lerpRange(1, 0, 0, 0.5f, v);
                } else {
                    alpha = AnimationMath.lerpRange(0, 1, 0.5f, 1, v);
                }
                indicator.setBounds((int) position.left, indicator.getBounds().top, (int) position.right, indicator.getBounds().bottom);
                // Alpha in the range 0 to 1 is scaled to the drawable's range of 0 to 255; e.g.
                // 0.5 becomes 127 after truncation.
                indicator.setAlpha((int) (alpha * 255));
            }
        }
    }
}
