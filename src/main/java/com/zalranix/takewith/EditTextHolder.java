/*
 * Keeps a single AppCompatEditText in a final field set once by the constructor.
 */
package com.zalranix.takewith;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextHolder {
    public final AppCompatEditText editText;

    public EditTextHolder(AppCompatEditText editText) {
        this.editText = editText;
    }
}
