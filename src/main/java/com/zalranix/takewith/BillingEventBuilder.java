/*
 * Serves one of two roles, chosen by constructor. Built with an owner and a kind, it is the menu
 * presenter callback of a ToolbarActionBar, forwarding sub-menu opens and menu closes to that
 * bar's window callback. Built with a source and a flag, it wraps one of the androidx text
 * direction heuristics, which isRtl queries. Each instance fills only the fields of its role.
 */
package com.zalranix.takewith;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * Picked by kind: 7 reports a ToolbarActionBar's sub-menus opening and its menus closing to the
 * window callback.
 */
public final class BillingEventBuilder implements MenuPresenter.Callback {
    public final Object owner;
    public final int kind;
    private boolean closing;

    public BillingEventBuilder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * As one of Presets' text direction heuristics (kind -1, no menu callback): with a source
     * (IntentFactory.typeSix) the first strong character decides and defaultIsRtl answers text
     * without one; without a source defaultIsRtl alone decides.
     */
    private TextDirectionHeuristicCompat heuristic;

    public BillingEventBuilder(Object source, boolean defaultIsRtl) {
        this(source, -1);
        if (source != null) {
            // With a first-strong heuristic, the first strongly directional character decides;
            // with defaultIsRtl false, "123" has none and reads as left to right.
            this.heuristic = defaultIsRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        } else {
            // The fixed heuristics ignore the text: RTL answers true for any input, LTR false.
            this.heuristic = defaultIsRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
        }
    }

    /**
     * Whether the first length chars of text read right to left.
     */
    public boolean isRtl(int length, CharSequence text) {
        // The arguments are reordered for the heuristic, which takes the text, a start of 0 and
        // the count.
        return this.heuristic.isRtl(text, 0, length);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        ((ToolbarActionBar) this.owner).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
        return true;
    }

    /**
     * Closing popups can call back here, so a close already under way is not repeated.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        // The flag is raised before the popups are dismissed and lowered after, so a nested call
        // during dismissal returns at once.
        closing = true;
        ToolbarActionBar actionBar = (ToolbarActionBar) this.owner;
        actionBar.wrapper.toolbar.dismissPopupMenus();
        actionBar.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        closing = false;
    }
}
