/*
 * Row view holder that extends SwipeViewHolder and passes it the adapter, the item view and the
 * showTimeline flag. It declares public slots for the row's text, image, timeline and
 * expand-indicator views, which the constructor leaves unassigned.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.zalranix.takewith.ui.view.ExpandableItemIndicator;

public final class TodayTaskViewHolder extends SwipeViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ImageView avatarView;
    public ImageView iconView;
    public ImageView statusIconView;
    public ImageView badgeView;
    public TimelineView timelineView;
    public ImageView menuIconView;
    public ExpandableItemIndicator expandIndicator;
    public ImageView leftIconView;
    public ImageView rightIconView;
    public TextView dateView;

    public TodayTaskViewHolder(TodayTaskAdapter adapter, View itemView, boolean showTimeline) {
        super(adapter, itemView, showTimeline);
    }
}
