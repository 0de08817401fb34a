/*
 * Binds one swipeable task row for a TaskGroupAdapter. It finds the row's views, fades the content
 * as a swipe progresses, toggles the adapter's swipe flags, and forwards taps to the adapter's
 * header listener with the row's current adapter position. Dummy rows keep only the name and
 * content views and get no click handling.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeableViewHolder extends BaseSwipeViewHolder implements SwipeableItem, View.OnClickListener {
    public final TextView nameTextView;
    public final LinearLayout contentLayout;
    public LinearLayout behindLayout;
    public FrameLayout swipeableLayout;
    public ImageView swipeActionImageView;
    /**
     * Set by setPosition and read back by getItemPosition; onClick does not use it and asks the
     * RecyclerView for the position instead.
     */
    public int position;
    public final TaskGroupAdapter adapter;

    public SwipeableViewHolder(TaskGroupAdapter adapter, View itemView, boolean isDummy) {
        super(itemView);
        this.adapter = adapter;
        // Each required view is checked: checkValueNotNull rejects a null findViewById result, so
        // a layout missing one of these ids fails here.
        View findViewById = itemView.findViewById(R.id.itemLayout);
        Intrinsics.checkValueNotNull(findViewById, "findViewById(...)");
        LinearLayout itemLayout = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.contentLayout);
        Intrinsics.checkValueNotNull(findViewById2, "findViewById(...)");
        this.contentLayout = (LinearLayout) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.nameTextView);
        Intrinsics.checkValueNotNull(findViewById3, "findViewById(...)");
        this.nameTextView = (TextView) findViewById3;
        // For dummy rows, behindLayout, swipeableLayout and swipeActionImageView stay null, so
        // getBehindLayout throws for them, and the content view gets no click listener.
        if (!isDummy) {
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.behindLayout);
            Intrinsics.checkParameterNotNull(linearLayout, "<set-?>");
            this.behindLayout = linearLayout;
            FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.swipeableLayout);
            Intrinsics.checkParameterNotNull(frameLayout, "<set-?>");
            this.swipeableLayout = frameLayout;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.swipeActionImageView);
            Intrinsics.checkParameterNotNull(imageView, "<set-?>");
            this.swipeActionImageView = imageView;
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
    public final void setSwipeProgress(float progress, boolean isComplete) {
        // Alpha is 1 minus |progress| clamped to 0..1, so swipes in either direction fade alike:
        // progress -0.3 gives 0.7, and progress 1.5 or more gives 0.
        this.contentLayout.setAlpha(1.0f - Math.min(Math.max(Math.abs(progress), 0.0f), 1.0f));
        TaskGroupAdapter taskGroupAdapter = this.adapter;
        // A completed swipe locks the adapter's swiping and clears ready. Otherwise ready is set,
        // and a DismissRunnable of type 22 is posted on the content view to run 600 ms later.
        if (isComplete) {
            taskGroupAdapter.swipeLocked = true;
            taskGroupAdapter.ready = false;
        } else {
            taskGroupAdapter.ready = true;
            this.contentLayout.postDelayed(new DismissRunnable(taskGroupAdapter, 22), 600L);
        }
    }

    @Override
    public final int getItemPosition() {
        return this.position;
    }

    /**
     * Throws when the row was built as a dummy, since this field is then never set.
     */
    public final LinearLayout getBehindLayout() {
        LinearLayout linearLayout = this.behindLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitialized("behindLayout");
        throw null;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkParameterNotNull(view, "v");
        // The position is looked up at click time from the enclosing RecyclerView; a view outside
        // a RecyclerView makes throwIfNull fail. -1 is RecyclerView.NO_POSITION, returned for
        // example while the item's removal is pending, and such clicks are ignored.
        RecyclerView recyclerView = DbUtil.findParentRecyclerView(view);
        androidx.recyclerview.widget.g viewHolder = null;
        if (recyclerView != null) {
            View childView = recyclerView.findContainingItemView(view);
            if (childView != null) {
                viewHolder = recyclerView.getChildViewHolder(childView);
            }
        }
        Intrinsics.throwIfNull(viewHolder);
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition != -1) {
            this.adapter.headerListener.onItemClick(view, adapterPosition);
        }
    }
}
