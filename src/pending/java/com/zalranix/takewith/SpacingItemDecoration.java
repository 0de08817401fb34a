/*
 * Gives every RecyclerView item the same spacing on all four sides, so neighbouring items end up
 * twice the spacing apart.
 */
package com.zalranix.takewith;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends ItemDecorationBase {
    public final int spacing;

    public SpacingItemDecoration(int spacingValue) {
        this.spacing = spacingValue;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, ItemState state) {
        // recyclerView is not checked because it is never used.
        RuntimeChecks.checkParameterNotNull(outRect, "outRect");
        RuntimeChecks.checkParameterNotNull(view, "view");
        RuntimeChecks.checkParameterNotNull(state, "state");
        int i = spacing;
        outRect.left = i;
        outRect.right = i;
        outRect.bottom = i;
        outRect.top = i;
    }
}
