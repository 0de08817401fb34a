/*
 * Runs one of three jobs chosen by the kind fixed at construction, with the target and argument
 * read as the types that job needs. Kind 18 runs the callable on whatever thread runs this and
 * passes the result to the callback. Kind 25 and any other kind rebuild a toolbar action bar's
 * menu through its window callback.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.Callable;

/**
 * Runnable chosen by kind: 1 shows a message in a snackbar on the activity's container, 18 runs a
 * callable on an executor and hands its result to the callback, 25 rebuilds the options menu of
 * a ToolbarActionBar.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(Object target, int kind) {
        // The two-argument form leaves the argument null, which is enough for the menu rebuild.
        this(kind, target, null);
    }

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                Activity activity = (Activity) this.target;
                // A destroyed activity has no views left to show the message on.
                if (!activity.isDestroyed()) {
                    Snackbar.make(activity.findViewById(R.id.container), (String) this.argument, Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
            case 18:
                try {
                    ((ProxyCallback) this.argument).accept(((Callable) this.target).call());
                } catch (Exception e) {
                    // A checked failure is rethrown unchecked, and in that case the callback is
                    // never called.
                    throw new RuntimeException(e);
                }
                return;
            default: {
                ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
                Menu menu = actionBar.ensureMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                // Item change events are held back while the menu is rebuilt.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared again, so it ends
                    // empty rather than half built.
                    if (!actionBar.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                            || !actionBar.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Runs in finally, so dispatching resumes even if a window callback throws.
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
        }
    }
}
