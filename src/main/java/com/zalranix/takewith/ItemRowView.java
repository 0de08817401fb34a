/*
 * An abstract row view that keeps the item type it shows and the activity that handles its clicks,
 * and subclasses draw a title and selection state in bindItem.
 */
package com.zalranix.takewith;

import android.widget.LinearLayout;

import com.zalranix.takewith.ui.activity.MainActivity;

public abstract class ItemRowView extends LinearLayout {

    public final MainActivity clickListener;

    public final ItemType itemType;

    /**
     * Hands the activity out as a MenuItemListener, so callers see only the listener role.
     */
    public final MenuItemListener getClickListener() {
        return this.clickListener;
    }

    public final ItemType getItemType() {
        return this.itemType;
    }

    public abstract void bindItem(String title, boolean selected);

    public ItemRowView(MainActivity context, ItemType itemType, MainActivity clickListener) {
        // A null attribute set means no XML attributes are applied to the row.
        super(context, null);
        this.itemType = itemType;
        this.clickListener = clickListener;
    }
}
