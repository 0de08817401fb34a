/*
 * A click on a category row flips its expandable layout and saves the new state under a preference
 * key made from a fixed prefix plus the category id, so the state can be restored later.
 */
package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.datasource.db.table.Category;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class CategoryToggleListener implements View.OnClickListener {
    public final CategoryListOwner owner;
    public final Category category;
    public final CategoryItemHolder holder;
    public CategoryToggleListener(CategoryListOwner owner, Category category, CategoryItemHolder holder) {
        this.owner = owner;
        this.category = category;
        this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        CategoryListOwner owner = this.owner;
        Category category = this.category;
        CategoryItemHolder holder = this.holder;
        SyncPreferences preferences = owner.preferences;
        final String id = category.getId();
        // The new state is the inverse of the current one, computed before the layout is toggled.
        final boolean expanded = !holder.binding.expandableLayout.isExpanded();
        Intrinsics.checkNotNullParameter(id, "categoryId");
        // apply() writes in the background, so the saved value may land after the animation
        // starts.
        preferences.preferences.edit().putBoolean(preferences.categoryMenuExpandPref + id, expanded).apply();
        ExpandableLayout expandableLayout = holder.binding.expandableLayout;
        // Either branch animates the change.
        if(expandableLayout.isExpanded()) {
            expandableLayout.setExpanded(false, true);
        } else {
            expandableLayout.setExpanded(true, true);
        }
    }
}
