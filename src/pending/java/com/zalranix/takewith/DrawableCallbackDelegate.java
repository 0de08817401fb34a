/*
 * Forwards a drawable's callbacks to an owning CallbackDrawable. Invalidation, scheduling and
 * unscheduling go to the owner's invalidateSelf, scheduleSelf and unscheduleSelf, so the owner's
 * own host handles them. The calling drawable argument is ignored in every method.
 */
package com.zalranix.takewith;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackDelegate implements Drawable.Callback {

    public final CallbackDrawable owner;

    public DrawableCallbackDelegate(final CallbackDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(final Drawable who) {
        this.owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
        this.owner.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(final Drawable who, final Runnable what) {
        this.owner.unscheduleSelf(what);
    }
}
