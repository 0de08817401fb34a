/*
 * Handles the end of an action bar container animation. Mode 0 finishes a hide: it resets
 * translations in overlay mode, sets the container to GONE, ends the transition, delivers the
 * pending callback, then asks the overlay layout for fresh insets. Any other mode only drops the
 * animator and requests a layout.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionModeHideListener extends ContinuationEnqueuer {
    public final int mode;
    public final ActionModeHost host;

    public ActionModeHideListener(ActionModeHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onAnimationEnd(View view) {
        int mode = this.mode;
        ActionModeHost host = this.host;
        switch (mode) {
            case 0:
                if(host.overlayMode) {
                    View overlayView = host.overlayView;
                    if(overlayView != null) {
                        overlayView.setTranslationY(0);
                        // Translations are reset only in overlay mode and only when an overlay
                        // view exists.
                        host.actionBarContainer.setTranslationY(0);
                    }
                }
                // 8 is View.GONE.
                host.actionBarContainer.setVisibility(8);
                host.actionBarContainer.setTransitioning(false);
                // Clearing the animator marks that no animation is running.
                host.currentAnimator = null;
                CalendarEventIndex callbackHolder = host.callbackHolder;
                if(callbackHolder != null) {
                    callbackHolder.onFinished(host.pendingCallback);
                    // Both references are cleared after the callback runs, so it is delivered at
                    // most once.
                    host.pendingCallback = null;
                    host.callbackHolder = null;
                }
                ActionBarOverlayLayout overlayLayout = host.overlayLayout;
                if(overlayLayout != null) {
                    WeakHashMap weakHashMap = ViewTags.tags;
                    ViewInsetsHelper.requestInsets(overlayLayout);
                }
                break;
            default:
                host.currentAnimator = null;
                host.actionBarContainer.requestLayout();
        }
    }
}
