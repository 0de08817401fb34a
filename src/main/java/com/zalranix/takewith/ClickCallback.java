package com.zalranix.takewith;

import android.view.View;

/**
 * Click listener of a binding's view: hands the click to the binding with the callback's id.
 */
public final class ClickCallback implements View.OnClickListener {
    public final int id;
    public final int kind;
    public final ClickHandler handler;

    public ClickCallback(int id, int kind, ClickHandler handler) {
        this.id = id;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view, id);
    }
}
