/*
 * Keeps the TabLayout given at construction and a public mutable flag, skipNextSelection, that
 * starts false.
 */
package com.zalranix.takewith;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabListener {
    public final TabLayout tabLayout;

    public TabSelectionListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public boolean skipNextSelection;
}
