/*
 * Menu click listener that acts on the place currently held by the screen's view model. It either
 * opens the editor for that place or asks the repository to delete it.
 */
package com.zalranix.takewith;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.ui.activity.PlaceInfoActivity;

/**
 * Context menu of PlaceInfoActivity (kind 24): "edit" opens the place in the editor, "delete"
 * removes it (the screen then closes, as the place is gone).
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PlaceInfoActivity activity;
    public final int kind;

    public PopupMenuItemListener(PlaceInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Place place = this.activity.getViewModel().place;
        // No place is loaded yet, so no item is handled and the menu falls back to default
        // handling.
        if (place == null) {
            return false;
        }
        if (item.getItemId() == R.id.edit) {
            // The editor intent is built from the place id alone, with the other arguments fixed
            // as shown.
            this.activity.startActivity(EditPlaceIntents.newIntent(this.activity, null, place.getId(), null, 10));
            return true;
        }
        if (item.getItemId() == R.id.delete) {
            // The delete is started without waiting, and the click returns true at once.
            this.activity.getViewModel().placeRepository.delete(place).subscribe();
            return true;
        }
        return false;
    }
}
