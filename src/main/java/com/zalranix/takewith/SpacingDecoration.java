/*
 * Gives every item the same inset on all four sides, so neighbouring items end up 2 × space apart.
 * With space 8, there are 16 px between items and 8 px at the list edges.
 */
package com.zalranix.takewith;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the same gap, in pixels, around every item of a list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.space, this.space, this.space, this.space);
    }
}
