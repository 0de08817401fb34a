/*
 * Base view holder for swipeable list rows that looks up its child views once, in the constructor,
 * and reports clicks to the adapter's callbacks. When noBehindLayout is false it also finds the
 * behind, swipeable and action-image views and listens for clicks on the content layout. Otherwise
 * those fields stay unset and getBehindLayout throws. Swipe progress fades the content layout, and
 * getStoredPosition returns the value last given to setPosition.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ui.view.PagerSwipeItemLinearLayout;

public abstract class SwipeViewHolder extends BaseSwipeableViewHolder implements SwipeableItem, View.OnClickListener {
    public final TodayTaskAdapter adapter;
    /**
     * Set through setPosition; onClick uses the live binding position instead of this value.
     */
    public int position;

    public final LinearLayout itemLayout;

    public final PagerSwipeItemLinearLayout contentLayout;
    public final TextView nameTextView;

    public LinearLayout behindLayout;
    public FrameLayout swipeableLayout;
    public ImageView swipeActionImageView;

    public SwipeViewHolder(TodayTaskAdapter adapter, View itemView, boolean noBehindLayout) {
        super(itemView);
        this.adapter = adapter;
        View findViewById = itemView.findViewById(R.id.itemLayout);
        // Fails at once, with this message, if the item layout lacks the id.
        Intrinsics.checkValueNotNull(findViewById, "findViewById(...)");
        itemLayout = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.contentLayout);
        Intrinsics.checkValueNotNull(findViewById2, "findViewById(...)");
        contentLayout = (PagerSwipeItemLinearLayout) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.nameTextView);
        Intrinsics.checkValueNotNull(findViewById3, "findViewById(...)");
        nameTextView = (TextView) findViewById3;

        // The click listener is set only when the behind views exist, so holders built with
        // noBehindLayout do not report content clicks.
        if (!noBehindLayout) {
            LinearLayout behind = (LinearLayout) itemView.findViewById(R.id.behindLayout);
            Intrinsics.checkParameterNotNull(behind, "<set-?>");
            this.behindLayout = behind;

            FrameLayout swipeable = (FrameLayout) itemView.findViewById(R.id.swipeableLayout);
            Intrinsics.checkParameterNotNull(swipeable, "<set-?>");
            swipeableLayout = swipeable;

            ImageView actionImage = (ImageView) itemView.findViewById(R.id.swipeActionImageView);
            Intrinsics.checkParameterNotNull(actionImage, "<set-?>");
            swipeActionImageView = actionImage;

            contentLayout.setOnClickListener(this);
        }
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final View getContentView() {
        return contentLayout;
    }

    @Override
    public final void setSwipeProgress(float percent, boolean draggingToRight) {
        // The swipe direction is ignored. For example, percent -0.3 clamps to 0.3 and gives alpha
        // 0.7, while a magnitude of 1 or more makes the content fully transparent.
        float clamped = Math.min(Math.max(Math.abs(percent), 0.0f), 1.0f);
        contentLayout.setAlpha((1 - clamped));
    }

    @Override
    public final int getStoredPosition() {
        return position;
    }

    public final LinearLayout getBehindLayout() {
        LinearLayout linearLayout = this.behindLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        // Reached when the holder was built with noBehindLayout true, because the field is then
        // never assigned.
        Intrinsics.throwUninitialized("behindLayout");
        throw null;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkParameterNotNull(view, "v");
        // Resolve the clicked holder through the enclosing RecyclerView.
        RecyclerView recyclerView = DbUtil.findParentRecyclerView(view);
        RecyclerView.ViewHolder holder = null;
        if (recyclerView != null) {
            View itemView = recyclerView.findContainingItemView(view);
            if (itemView != null) {
                holder = recyclerView.getChildViewHolder(itemView);
            }
        }
        // Throws when the clicked view is not inside a RecyclerView item.
        Intrinsics.throwIfNull(holder);
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no current adapter
        // position, so such clicks are dropped.
        if (bindingAdapterPosition == -1) {
            return;
        }
        adapter.callbacks.onItemClicked(view, bindingAdapterPosition);
    }
}
