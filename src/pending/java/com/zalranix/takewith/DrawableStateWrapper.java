/*
 * Supplies a Drawable.ConstantState in one of three modes, picked by type. Mode 0 wraps another
 * constant state and hands out a WrappedDrawable around each new copy. Mode 1 holds one
 * CachedDrawable and returns that same instance. Mode 2 builds a StateDrawable from this state.
 * Each override switches on type, and modes without their own branch fall back to the base
 * ConstantState methods.
 */
package com.zalranix.takewith;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int type;
    public final Object state;

    public DrawableStateWrapper(CachedDrawable cachedDrawable) {
        this.type = 1;
        this.state = cachedDrawable;
    }

    public DrawableStateWrapper(Object state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final int getChangingConfigurations() {
        // Only a wrapped state reports the configurations it reacts to; the other modes report
        // none.
        switch (this.type) {
            case 0:
                return ((Drawable.ConstantState) this.state).getChangingConfigurations();
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * For type 1 this falls to the base method, which delegates to newDrawable() and so returns
     * the cached instance.
     */
    @Override
    public Drawable newDrawable(Resources resources) {
        switch (this.type) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.state).newDrawable(resources);
                // Setting the wrapper's callback on the inner drawable lets its invalidation
                // requests pass through the wrapper.
                wrappedDrawable.drawable = drawable;
                drawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            case 2:
                return new StateDrawable(this);
            default:
                return super.newDrawable(resources);
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.type) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.state).newDrawable();
                wrappedDrawable.drawable = drawable;
                drawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            case 1:
                // Every call returns the same object, so all callers share its state.
                return (CachedDrawable) this.state;
            default:
                return new StateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.type) {
            case 0:
                WrappedDrawable wrappedDrawable = new WrappedDrawable(null, 0);
                Drawable drawable = ((Drawable.ConstantState) this.state).newDrawable(resources, theme);
                wrappedDrawable.drawable = drawable;
                drawable.setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return super.newDrawable(resources, theme);
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.type) {
            case 0:
                return ((Drawable.ConstantState) this.state).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }
}
