/*
 * Toggles the filters section of the main menu open or closed and saves the new state.
 */
package com.zalranix.takewith;

import android.view.View;

import net.cachapa.expandablelayout.ExpandableLayout;

/** Click on the header of the main menu's filters row: opens or closes the list and keeps that. */
public final class HeaderClickListener implements View.OnClickListener {
    public final FiltersMenuItem item;

    public HeaderClickListener(FiltersMenuItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ExpandableLayout expandable = this.item.binding.expandable;
        // The new state is the opposite of the current one, read at click time, so repeated clicks
        // alternate.
        boolean expand = !expandable.isExpanded();
        expandable.setExpanded(expand, true);
        // Saved under the key "FILTERS", so the section can be restored to the same open state.
        this.item.getPreferenceManager().setMenuItemExpanded("FILTERS", expand);
    }
}
