/*
 * Handles clicks for one action of a speed-dial menu, with the behaviour picked by the mode given
 * at construction. Every mode does nothing unless the view has both an action item and an
 * action-selected listener. Mode 0 shows a pressed state on the label background if the label is
 * clickable, and otherwise on the fab. Mode 1 passes the item to the listener; any other mode does
 * so only when the label is clickable.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewConfiguration;
import com.leinardi.android.speeddial.SpeedDialView.OnActionSelectedListener;
import com.leinardi.android.speeddial.SpeedDialActionItem;

public final class SpeedDialClickListener implements View.OnClickListener
{
    public final int mode;
    public final FabWithLabelView speedDialView;

    // 0: tap feedback on the label or the fab, 1: fab click, other: label click
    public SpeedDialClickListener(FabWithLabelView speedDialView, int mode) {
        this.mode = mode;
        this.speedDialView = speedDialView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    FabWithLabelView speedDialView = this.speedDialView;
                    SpeedDialActionItem speedDialActionItem = speedDialView.getSpeedDialActionItem();
                    if (speedDialView.onActionSelectedListener != null && speedDialActionItem != null) {
                        if (speedDialActionItem.isLabelClickable()) {
                            View labelBackground = speedDialView.getLabelBackground();
                            labelBackground.setPressed(true);
                            // The pressed state is set at once, and a ViewRunnable for the same
                            // view is posted after the system tap timeout.
                            labelBackground.postDelayed(new ViewRunnable(labelBackground, 1), ViewConfiguration.getTapTimeout());
                        } else {
                            View fab = speedDialView.getFab();
                            fab.setPressed(true);
                            fab.postDelayed(new ViewRunnable(fab, 1), ViewConfiguration.getTapTimeout());
                        }
                    }
                    return;
                }
            case 1:
                {
                    FabWithLabelView speedDialView = this.speedDialView;
                    SpeedDialActionItem speedDialActionItem = speedDialView.getSpeedDialActionItem();
                    // Unlike the label path below, a fab click reaches the listener whether or not
                    // the label is clickable.
                    OnActionSelectedListener listener = speedDialView.onActionSelectedListener;
                    if (listener != null && speedDialActionItem != null) {
                        listener.onActionSelected(speedDialActionItem);
                    }
                    return;
                }
            default:
                {
                    FabWithLabelView speedDialView = this.speedDialView;
                    SpeedDialActionItem speedDialActionItem = speedDialView.getSpeedDialActionItem();
                    OnActionSelectedListener listener = speedDialView.onActionSelectedListener;
                    // A label that is not clickable swallows the click, so nothing is selected.
                    if (listener != null && speedDialActionItem != null && speedDialActionItem.isLabelClickable()) {
                        listener.onActionSelected(speedDialActionItem);
                    }
                    return;
                }
        }
    }
}
