/*
 * Generic over the group and child view holder types. Subclasses supply groups, children and their
 * views, and they inherit a tap check that answers false for every group, position and direction.
 */
package com.zalranix.takewith;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

/**
 * Base of the expandable task adapters: groups are expanded and collapsed only by the screens'
 * own calls (RecyclerViewExpandableItemManager.expandGroup/collapseGroup), never by a tap that the
 * item manager handles itself.
 */
public abstract class BaseExpandableAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends AbstractExpandableItemAdapter<GVH, CVH> {

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GVH holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }
}
