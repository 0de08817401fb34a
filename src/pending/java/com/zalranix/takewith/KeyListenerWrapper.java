/*
 * Wraps another KeyListener and forwards every call to it, except that delete and forward-delete
 * presses are first offered to PlaceFragment.handleDeleteKey, with the flag choosing the forward
 * direction.
 */
package com.zalranix.takewith;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;
    public final EmptyAdapter metaState = new EmptyAdapter(16);

    public KeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        boolean handled = i == 67
                ? PlaceFragment.handleDeleteKey(editable, keyEvent, false)
                : i == 112 && PlaceFragment.handleDeleteKey(editable, keyEvent, true);
        // When the helper consumes the key, meta key state is advanced the way platform listeners
        // do it, and the delegate is not called.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Any other key, and any delete key the helper declines, falls through to the delegate.
        return handled || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
