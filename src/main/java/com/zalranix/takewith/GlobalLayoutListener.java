/*
 * Is registered on a view tree observer, and on each global layout pass it refreshes the
 * presenter's prompt to match the new layout.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Lays the prompt out again whenever the window's layout changes, while its target view is
 * attached.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TargetPromptPresenter presenter;

    public GlobalLayoutListener(TargetPromptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        View targetView = presenter.promptView.options.targetView;
        // A null or detached target has no valid position, so the pass is skipped rather than
        // laying the prompt out against stale coordinates.
        if (targetView == null || !targetView.isAttachedToWindow()) {
            return;
        }
        // The layout is recomputed before invalidate, so the redraw uses the new geometry.
        presenter.updateLayout();
        presenter.promptView.invalidate();
    }
}
