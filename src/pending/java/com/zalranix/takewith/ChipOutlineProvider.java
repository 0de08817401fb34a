/*
 * Supplies a Chip's view outline from its chip drawable; when that drawable is null the outline is
 * given an alpha of zero instead.
 */
package com.zalranix.takewith;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    /**
     * Read on every getOutline call, so a drawable set on the chip later is picked up.
     */
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ChipShape chipShape = this.chip.chipDrawable;
        if (chipShape != null) {
            chipShape.getOutline(outline);
            return;
        }
        outline.setAlpha(0.0f);
    }
}
