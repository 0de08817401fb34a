/*
 * Adapts a data-binding text-change event to TextWatcherCallback. Of the four arguments only the
 * new text is passed on, tagged with the id given at construction, so one callback can tell
 * several fields apart.
 */
package com.zalranix.takewith;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text change listener of a binding's view: hands each change to the binding with the listener's
 * id.
 */
public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    public final int id;
    public final int kind;
    public final TextWatcherCallback callback;

    public TextChangeListener(int id, int kind, TextWatcherCallback callback) {
        this.id = id;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        callback.onTextChanged(id, s);
    }
}
