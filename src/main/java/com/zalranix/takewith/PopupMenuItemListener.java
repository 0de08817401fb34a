package com.zalranix.takewith;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import com.zalranix.takewith.ui.activity.PlaceInfoActivity;

/** Context menu of PlaceInfoActivity (kind 24); the menu resource holds no items yet. */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaceInfoActivity activity;
    public final int kind;

    public PopupMenuItemListener(PlaceInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
