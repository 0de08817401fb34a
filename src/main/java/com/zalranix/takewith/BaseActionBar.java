/*
 * Abstract contract of an action bar: options-menu control (open, close, invalidate, menu key and
 * key shortcuts), the title and home-as-up display settings, the show/hide animation switch, state
 * refresh, and the configuration-change and destroy hooks. It holds no state itself; a subclass
 * keeps all of it.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

/**
 * An action bar: title, display options, home-as-up indicator and its options menu.
 */
public abstract class BaseActionBar {
    public abstract boolean closeOptionsMenu();

    public abstract boolean collapseActionView();

    public abstract void dispatchMenuVisibilityChanged(boolean visible);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean invalidateOptionsMenu();

    public abstract void onConfigurationChanged();

    public abstract void onDestroy();

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public abstract boolean onMenuKeyEvent(KeyEvent event);

    public abstract boolean openOptionsMenu();

    public abstract void setDefaultDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setDisplayShowTitleEnabled(boolean enabled);

    public abstract void setHomeActionContentDescription(int resId);

    public abstract void setHomeAsUpIndicator(Drawable indicator);

    public abstract void refreshState();

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setTitle(String title);

    /**
     * Unlike setTitle, which takes a String, this takes a CharSequence, so only the window title
     * can receive styled text.
     */
    public abstract void setWindowTitle(CharSequence title);
}
