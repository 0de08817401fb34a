/*
 * Routes UI events to TaskMenuListener or to an upload callback, depending on what the target is.
 * Expansion updates and menu clicks each make a new TaskMenuListener for the task info screen, so
 * no state carries from one event to the next. onProgress treats the same target as a one-argument
 * function. Each method only works when the target has the type that method casts it to.
 */
package com.zalranix.takewith;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import kotlin.jvm.functions.Function1;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Listener of TaskInfoActivity's description panel (expansion turns the expand icon) and of its
 * task popup menu, both handled by TaskMenuListener; or, around a callback, the progress
 * listener of a file upload.
 */
public final class ActionListener implements ExpandableLayout.OnExpansionUpdateListener, PopupMenu.OnMenuItemClickListener {
    public final Object target;

    public ActionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onExpansionUpdate(float expansionFraction, int state) {
        // The expansion fraction drives the icon turn; the state argument is not used.
        new TaskMenuListener((TaskInfoActivity) this.target).onSlide(expansionFraction);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        new TaskMenuListener((TaskInfoActivity) this.target).onMenuItemClick(item);
        // Always reports the click as handled, so no other handler sees it.
        return true;
    }

    /** Upload progress: the snapshot goes to the wrapped callback. */
    public final void onProgress(Object snapshot) {
        ((Function1) this.target).invoke(snapshot);
    }
}
