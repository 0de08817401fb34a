/*
 * Data binding for an expandable menu row. It maps the row's views into fixed slots and binds the
 * icon, title, subtitle and footer text from the controller's resource ids. Clicks on the header
 * and content areas go to the category or filter handlers. Pending work is kept as bits in
 * dirtyFlags: invalidateAll sets them, and executeBindings, run after requestRebind, reads and
 * clears them. Bit 4 covers the click listeners and mask 5 covers text and image.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableItemBinding extends ExpandableItemHolder implements ClickHandler {
    public long dirtyFlags;
    public CategoriesMenuItem menuItem;
    public final LinearLayout headerLayout;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final TextView subtitleView;
    public final ClickCallback headerClickListener;
    public final ClickCallback contentClickListener;

    /**
     * Maps four view ids to slots 7 to 10 of the 11-slot array that mapBindings fills; the
     * constructor reads each view back by these slot positions.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.itemLayout, 7);
        viewIdToIndex.put(R.id.arrowImageView, 8);
        viewIdToIndex.put(R.id.expandableLayout, 9);
        viewIdToIndex.put(R.id.categoriesRecyclerView, 10);
    }

    public ExpandableItemBinding(View view) {
        this(view, mapBindings(view, 11, null, viewIdToIndex));
    }

    // Receives the views mapped once before the superclass is constructed.
    private ExpandableItemBinding(View view, Object[] objs) {
        super(view, (ImageView) objs[8], (ImageView) objs[1], (LinearLayout) objs[7], (TextView) objs[2],
                (RecyclerView) objs[10], null, (ExpandableLayout) objs[9]);
        // The value -1 lasts only briefly: invalidateAll at the end of the constructor replaces it
        // with 4 and requests the first rebind.
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objs[0];
        linearLayout2.setTag(null);
        LinearLayout linearLayout3 = (LinearLayout) objs[3];
        this.headerLayout = linearLayout3;
        linearLayout3.setTag(null);
        TextView textView2 = (TextView) objs[4];
        this.titleView = textView2;
        textView2.setTag(null);
        LinearLayout linearLayout4 = (LinearLayout) objs[5];
        this.contentLayout = linearLayout4;
        linearLayout4.setTag(null);
        TextView textView3 = (TextView) objs[6];
        this.subtitleView = textView3;
        textView3.setTag(null);
        super.titleView.setTag(null);
        this.setRootTag(view);
        this.headerClickListener = new ClickCallback(1, 1, this);
        this.contentClickListener = new ClickCallback(2, 1, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the same lock that invalidateAll uses, so a change
        // that arrives during binding leaves a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int img = 0;
        int title = 0;
        int footer = 0;
        int subtitle = 0;
        ItemType item = this.controller;
        // Mask 5 includes bit 4, so after invalidateAll sets flags to 4, 4 & 5 gives 4 and the
        // content is bound along with the listeners.
        long flags = 5;
        long temp = dirtyFlags & flags;
        if (temp != 0) {
            if (item != null) {
                Integer titleRes = item.firstLabelRes;
                int imageSource = item.iconRes;
                int footerRes = item.titleRes;
                Integer subtitleRes = item.secondLabelRes;
                img = imageSource;
                // The two label ids are nullable and fall back to 0, while the icon and footer ids
                // are plain ints taken as they are.
                title = titleRes == null ? 0 : titleRes.intValue();
                subtitle = subtitleRes == null ? 0 : subtitleRes.intValue();
                footer = footerRes;
            }
        }
        if (temp != 0) {
            this.iconView.setImageResource(img);
            this.titleView.setText(title);
            this.subtitleView.setText(subtitle);
            super.titleView.setText(footer);
        }
        // The listeners are attached only on a full invalidation, because they do not depend on
        // the bound item.
        if ((dirtyFlags & 4) != 0) {
            this.headerLayout.setOnClickListener(this.headerClickListener);
            this.contentLayout.setOnClickListener(this.contentClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int n, int n1, Object obj) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(View v, int n) {
        CategoriesMenuItem clickListener;
        // n matches the id given to each ClickCallback in the constructor, 1 for the header and 2
        // for the content; while menuItem is null, a click does nothing.
        if (n == 1) {
            clickListener = this.menuItem;
            if (clickListener != null) {
                CursorUtils.onCategoryMenuItemClick(clickListener.getClickListener(), clickListener.getItemType());
            }
        } else if (n == 2 && this.menuItem != null) {
            clickListener = this.menuItem;
            CursorUtils.onFilterMenuItemClick(clickListener.getClickListener(), clickListener.getItemType());
        }
    }
}
