/*
 * Keeps a text field's end icon in step with its dropdown popup. updateIcon changes only the icon
 * and never writes popupShowing. Code that relies on that field must set it alongside each call,
 * or the two drift apart.
 */
package com.zalranix.takewith;

import android.widget.AutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The end icon of a dropdown field: the arrow shows whether the dropdown's popup is open.
 * popupShowing is the popup state the icon last showed.
 */
public class DropdownIconDelegate {
    public final TextInputLayout textInputLayout;
    public final AutoCompleteTextView dropdownView;
    public boolean popupShowing;

    public DropdownIconDelegate(TextInputLayout textInputLayout, AutoCompleteTextView dropdownView) {
        this.textInputLayout = textInputLayout;
        this.dropdownView = dropdownView;
    }

    /** Turns the arrow to match the popup: activated while it is showing. */
    public void updateIcon(boolean isPopupShowing) {
        textInputLayout.setEndIconActivated(isPopupShowing);
    }
}
