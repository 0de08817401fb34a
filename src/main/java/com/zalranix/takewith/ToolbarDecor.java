/*
 * The constructor copies the toolbar's title and icon into fields. setDisplayOptions compares the
 * old and new bits and touches the toolbar only for bits 4 and 8. The navigation description is
 * kept aside and written to the toolbar only while home-as-up is on, so its effect depends on the
 * current displayOptions.
 */
package com.zalranix.takewith;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Keeps an action bar's title, display options and navigation icon, and applies them to its
 * Toolbar. Display option bits: 4 home-as-up, 8 show title.
 */
public final class ToolbarDecor {
    public final Toolbar toolbar;
    public Window.Callback windowCallback;
    public boolean titleSet;
    public CharSequence title;
    public int displayOptions;
    public Drawable navigationIcon;
    public Drawable defaultNavigationIcon;
    public CharSequence navigationDescription;

    /**
     * Starts from the toolbar's current title and icon: home, title and logo are on, and
     * home-as-up too when the toolbar already has a navigation icon.
     */
    public ToolbarDecor(Toolbar toolbar, boolean unused) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.titleSet = this.title != null;
        // 11 is 8 for the title plus the lower bits 2 and 1 for home and logo; with an icon the
        // value becomes 15.
        int options = 11;
        if (toolbar.getNavigationIcon() != null) {
            options |= 4;
            this.defaultNavigationIcon = toolbar.getNavigationIcon();
        }
        this.displayOptions = options;
    }

    /**
     * Applies only the bits that changed.
     */
    public void setDisplayOptions(int options) {
        // XOR keeps only the bits that differ. Going from 15 to 11 gives 4, so only the navigation
        // icon is touched.
        int changed = displayOptions ^ options;
        // Stored before the checks below, so updateNavigationDescription already sees the new bit
        // 4.
        displayOptions = options;
        if (changed == 0) {
            return;
        }
        if ((changed & 4) != 0) {
            if ((options & 4) != 0) {
                updateNavigationDescription();
            }
            // A navigationIcon that has been set wins over the toolbar's original icon, and
            // turning the bit off removes the icon.
            toolbar.setNavigationIcon((options & 4) != 0 ? (navigationIcon != null ? navigationIcon : defaultNavigationIcon) : null);
        }
        if ((changed & 8) != 0) {
            toolbar.setTitle((options & 8) != 0 ? title : null);
        }
    }

    /**
     * A resource id of 0 clears the description.
     */
    public void setNavigationDescription(int resId) {
        navigationDescription = resId == 0 ? null : toolbar.getContext().getString(resId);
        updateNavigationDescription();
    }

    private void updateNavigationDescription() {
        // A null or empty description leaves whatever the toolbar already shows.
        if ((displayOptions & 4) != 0 && !TextUtils.isEmpty(navigationDescription)) {
            toolbar.setNavigationContentDescription(navigationDescription);
        }
    }
}
