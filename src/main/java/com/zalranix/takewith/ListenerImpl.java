/*
 * Turns a long click into the handler's onClick callback, tagged with the id given at
 * construction.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * Long-click listener of a binding's view: hands the click to the binding with the listener's id.
 */
public final class ListenerImpl implements View.OnLongClickListener {
    public final ClickHandler handler;
    public final int id;

    public ListenerImpl(ClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public boolean onLongClick(View view) {
        handler.onClick(view, id);
        // Returning true consumes the long click, so Android does not also fire a normal click for
        // it.
        return true;
    }
}
