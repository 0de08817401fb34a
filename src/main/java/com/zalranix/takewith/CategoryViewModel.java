/*
 * Keeps the category screen's chosen category. It also decides, through the stored preference
 * flags, whether to show the add-users hint once.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

/** View model of CategoryFragment: the category shown ("0" is none) and its name. */
public final class CategoryViewModel extends ViewModel {
    public final SyncPreferences preferenceManager = AppLocator.getPreferences();
    public String categoryId = "0";
    public String categoryName = "";

    /** True the first time only: the add-users hint (bubble 5) is then marked as shown. */
    public final boolean showAddCategoryUsersBubbleIfFirstTime() {
        if (!this.preferenceManager.isFirstBubbleView(5)) {
            return false;
        }
        // The hint is dismissed before returning true, so any later call returns false.
        this.preferenceManager.dismissFirstBubbleView(5);
        return true;
    }
}
