/*
 * Adapts a MenuBuilder's items to a list view, leaving out the menu's expanded item. Items come
 * from the menu's non-action items when includeHidden is true, otherwise from its visible items.
 * excludedIndex marks the skipped position, and getItem and getCount both shift around it.
 * notifyDataSetChanged recomputes that index before notifying, so the count and positions follow
 * the menu's current expanded item.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final MenuBuilder menu;
    public final int itemLayoutRes;
    // Position of the expanded item, which the adapter leaves out; -1 if none.
    public int excludedIndex = -1;


    public MenuAdapter(MenuBuilder item, LayoutInflater inflater, boolean includeHidden, int itemLayoutRes) {
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = item;
        this.itemLayoutRes = itemLayoutRes;
        updateExcludedIndex();
    }

    /**
     * The expanded item is looked up by identity among the non-action items, after flagActionItems
     * refreshes them. The index is -1 when no item is expanded or it is not found there.
     */
    public final void updateExcludedIndex() {
        MenuItemImpl expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.flagActionItems();
            ArrayList<MenuItemImpl> items = menu.nonActionItems;
            int i = 0;
            for (int size = items.size(); i < size; i++) {
                if (items.get(i) == expandedItem) {
                    excludedIndex = i;
                    return;
                }
            }
        }
        excludedIndex = -1;
    }

    @Override
    public final MenuItemImpl getItem(int i) {
        ArrayList<MenuItemImpl> items;
        if (includeHidden) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        // Positions at or after the excluded one move up by one. With excludedIndex 2, position 2
        // returns item 3, while position 1 returns item 1.
        if (excludedIndex >= 0 && i >= excludedIndex) {
            i++;
        }
        return items.get(i);
    }

    @Override
    public final int getCount() {
        ArrayList<MenuItemImpl> items;
        if (includeHidden) {
            menu.flagActionItems();
            items = menu.nonActionItems;
        } else {
            items = menu.getVisibleItems();
        }
        if (excludedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int previousGroupId;
        // The layout from itemLayoutRes has to inflate a view that is both a ListMenuItemView and
        // a MenuItemView, because it is cast to each below.
        if (view == null) {
            view = inflater.inflate(itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(i).getGroupId();
        int previousPosition = i - 1;
        // A divider shows only where the group id differs from the previous row's. The first row
        // compares with itself, so it never gets one.
        if (previousPosition >= 0) {
            previousGroupId = getItem(previousPosition).getGroupId();
        } else {
            previousGroupId = groupId;
        }
        ((ListMenuItemView) view).setGroupDividerEnabled(menu.isGroupDividerEnabled() && groupId != previousGroupId);
        if (forceShowIcon) {
            ((ListMenuItemView) view).setForceShowIcon(true);
        }
        ((MenuItemView) view).setItemData(getItem(i));
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        updateExcludedIndex();
        super.notifyDataSetChanged();
    }
}
