package com.zalranix.takewith;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.functions.Consumer;

/**
 * Listener chosen by kind: 1 (ReminderAdapter) publishes the loaded things, 2 (ToolbarActionBar)
 * passes a toolbar menu click to the window callback as an options-menu selection.
 */
public final class ConsumerAdapter implements Consumer, Toolbar.OnMenuItemClickListener {
    public final Object owner;
    public final int kind;

    public ConsumerAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object things) {
        ((ReminderAdapter) this.owner).thingsLiveData.setValue(things);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return ((ToolbarActionBar) this.owner).windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }
}
