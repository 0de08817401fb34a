/*
 * Static pass-through helpers that call the matching MenuItem method on the given item and return
 * its result. They cover content description, tooltip text, icon tint list and mode, and shortcuts
 * with modifier keys. There are no API level checks, so callers must run on API 26 or newer, where
 * MenuItem declares these methods.
 */
package com.zalranix.takewith;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

/**
 * Has only static members and is abstract, so it is never instantiated itself.
 */
public abstract class MenuItemCompat {
    public static MenuItem setContentDescription(MenuItem menuItem,
                                                 CharSequence contentDescription) {
        return menuItem.setContentDescription(contentDescription);
    }

    public static CharSequence getContentDescription(MenuItem menuItem) {
        return menuItem.getContentDescription();
    }

    public static MenuItem setTooltipText(MenuItem menuItem,
                                          CharSequence tooltipText) {
        return menuItem.setTooltipText(tooltipText);
    }

    public static CharSequence getTooltipText(MenuItem menuItem) {
        return menuItem.getTooltipText();
    }

    public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList tint) {
        return menuItem.setIconTintList(tint);
    }

    public static ColorStateList getIconTintList(MenuItem menuItem) {
        return menuItem.getIconTintList();
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode tintMode) {
        return menuItem.setIconTintMode(tintMode);
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem menuItem) {
        return menuItem.getIconTintMode();
    }

    /**
     * Modifiers are a KeyEvent meta-state mask such as KeyEvent.META_CTRL_ON; the setters return
     * the MenuItem so calls can be chained.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem menuItem,
                                                 char alphaChar, int alphaModifiers) {
        return menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static MenuItem setNumericShortcut(MenuItem menuItem,
                                              char numericChar, int numericModifiers) {
        return menuItem.setNumericShortcut(numericChar, numericModifiers);
    }

    /**
     * The numeric character and modifiers come before the alphabetic ones, in the platform's own
     * argument order.
     */
    public static MenuItem setShortcut(MenuItem menuItem,
                                       char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        return menuItem.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
    }

    public static int getAlphabeticModifiers(MenuItem menuItem) {
        return menuItem.getAlphabeticModifiers();
    }

    public static int getNumericModifiers(MenuItem menuItem) {
        return menuItem.getNumericModifiers();
    }

}
