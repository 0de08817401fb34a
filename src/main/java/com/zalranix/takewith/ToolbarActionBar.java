/*
 * Implements an action bar on top of a Toolbar by working through a ToolbarDecor wrapper that
 * holds the display options, title and navigation icon. The constructor wires up the window
 * callback and a menu-item click listener, and seeds the title unless one was already marked as
 * set. The menu is prepared lazily: ensureMenu installs the menu callbacks once before the menu is
 * first used. invalidateOptionsMenu folds repeated refreshes into one by reposting a single
 * runnable on the next animation frame, and onDestroy cancels that runnable. A title reaches the
 * toolbar only while bit 8 of the display options is set.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends BaseActionBar {
    public final ToolbarDecor wrapper;
    public final Window.Callback windowCallback;
    public boolean toolbarMenuPrepared;
    /**
     * Becomes true once ensureMenu has installed the menu callbacks, so that later calls skip the
     * installation.
     */
    public boolean menuPrepared;
    public final MultiModeHandler menuInvalidator;
    public final ArrayList menuItems = new ArrayList();
    /**
     * The same runnable is reused on every invalidation so that posts replace each other instead
     * of piling up.
     */
    public final ActionRunnable refreshRunnable = new ActionRunnable(this, 25);

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        ConsumerAdapter menuListener = new ConsumerAdapter(this, 2);
        this.wrapper = new ToolbarDecor(toolbar, false);
        // Throws NullPointerException on a null callback before the callback is stored anywhere.
        callback.getClass();
        windowCallback = callback;
        wrapper.windowCallback = callback;
        toolbar.setOnMenuItemClickListener(menuListener);

        // Seeds the title only when the decor has not marked a title as set explicitly.
        if (!wrapper.titleSet) {
            wrapper.title = title;
            // Bit 8 is the show-title flag toggled by setDisplayShowTitleEnabled; the title is
            // stored either way but is pushed to the toolbar only while this bit is on.
            if ((wrapper.displayOptions & 8) != 0) {
                toolbar.setTitle(title);
                if (wrapper.titleSet) {
                    ViewTags.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
        menuInvalidator = new MultiModeHandler(this, 26);
    }

    @Override
    public final boolean closeOptionsMenu() {
        Toolbar actionMenuView = wrapper.toolbar;
        if (actionMenuView != null) {
            if (actionMenuView.hideOverflowMenu()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean collapseActionView() {
        Toolbar expandedPresenter = wrapper.toolbar;
        // Returns false when nothing is expanded; otherwise collapses the expanded action view and
        // reports true.
        Toolbar menuItem = expandedPresenter.hasExpandedActionView() ? expandedPresenter : null;
        if (menuItem == null) {
            return false;
        }

        if (expandedPresenter == null) {
            menuItem = null;
        }

        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        return true;
    }

    /**
     * The visibility last passed in, so a repeated call with the same value returns early.
     */
    public boolean expanded;
    @Override
    public final void dispatchMenuVisibilityChanged(boolean z) {
        if (z == expanded) {
            return;
        }
        expanded = z;
        ArrayList arrayList = menuItems;
        if (arrayList.size() <= 0) {
            return;
        }
        arrayList.get(0).getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getDisplayOptions() {
        return wrapper.displayOptions;
    }

    @Override
    public final Context getThemedContext() {
        return wrapper.toolbar.getContext();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        ToolbarDecor decor = wrapper;
        Toolbar toolbar = decor.toolbar;
        ActionRunnable runnable = refreshRunnable;
        // Removing before posting means that several invalidations within one frame produce a
        // single refresh.
        toolbar.removeCallbacks(runnable);
        Toolbar toolbar2 = decor.toolbar;
        WeakHashMap weakHashMap = ViewTags.viewMap;
        toolbar2.postOnAnimation(runnable);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void onDestroy() {
        // Cancels a pending menu refresh so that it does not run after the bar is destroyed.
        wrapper.toolbar.removeCallbacks(refreshRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu == null) {
            return false;
        }
        // Keyboard type 1 is KeyCharacterMap.NUMERIC; any other type makes the menu match
        // shortcuts in qwerty mode.
        ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1);
        return ensureMenu.performShortcut(i, keyEvent, 0);
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so the overflow menu opens on key release; the event is
        // reported as consumed for both up and down.
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
        }
        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        return wrapper.toolbar.showOverflowMenu();
    }

    @Override
    public final void setDefaultDisplayHomeAsUpEnabled(boolean z) {

    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean z) {
        // Only bit 4 changes. For example, options 8 with z true gives 4 | 8 = 12, and options 12
        // with z false gives 8.
        int i = z ? 4 : 0;
        ToolbarDecor decor = wrapper;
        decor.setDisplayOptions(i & 4 | decor.displayOptions & ~4);
    }

    @Override
    public final void setDisplayShowTitleEnabled(boolean z) {
        // Only bit 8 changes. For example, options 4 with z true gives 12, and options 12 with z
        // false gives 4.
        int i = z ? 8 : 0;
        ToolbarDecor decor = wrapper;
        decor.setDisplayOptions(i & 8 | decor.displayOptions & ~8);
    }

    @Override
    public final void setHomeActionContentDescription(int i) {
        wrapper.setNavigationDescription(i);
    }

    @Override
    public final void setHomeAsUpIndicator(Drawable drawable) {
        ToolbarDecor decor = wrapper;
        // The drawable is stored even while bit 4 is off, so it shows once home-as-up is enabled;
        // a null drawable falls back to the decor's default icon.
        decor.navigationIcon = drawable;
        int i = decor.displayOptions;
        Toolbar toolbar = decor.toolbar;
        if ((i & 4) != 0) {
            toolbar.setNavigationIcon(drawable == null ? decor.defaultNavigationIcon : drawable);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public final void refreshState() {
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean z) {
    }

    @Override
    public final void setTitle(String str) {
        ToolbarDecor decor = wrapper;
        // Marks the title as explicit, so that setWindowTitle no longer replaces it.
        decor.titleSet = true;
        Toolbar toolbar = decor.toolbar;
        decor.title = str;
        if ((decor.displayOptions & 8) != 0) {
            toolbar.setTitle(str);
            if (decor.titleSet) {
                ViewTags.setPaneTitle(toolbar.getRootView(), str);
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        ToolbarDecor decor = wrapper;
        // A window title never overrides a title set through setTitle.
        if (decor.titleSet) {
            return;
        }
        Toolbar toolbar = decor.toolbar;
        decor.title = charSequence;
        if ((decor.displayOptions & 8) != 0) {
            toolbar.setTitle(charSequence);
            if (decor.titleSet) {
                ViewTags.setPaneTitle(toolbar.getRootView(), charSequence);
            }
        }
    }

    public final Menu ensureMenu() {
        boolean z = menuPrepared;
        ToolbarDecor decor = wrapper;
        // Installs the two menu callbacks only on the first call; every call returns the toolbar's
        // current menu.
        if (!z) {
            BillingEventBuilder billingEventBuilder = new BillingEventBuilder(this, 7);
            MenuCallbackHandler menuCallbackHandler = new MenuCallbackHandler(this, 5);
            Toolbar toolbar = decor.toolbar;
            // Also passes both callbacks on to the ActionMenuView if it already exists.
            toolbar.setMenuCallbacks(billingEventBuilder, menuCallbackHandler);
            menuPrepared = true;
        }
        return decor.toolbar.getMenu();
    }
}
