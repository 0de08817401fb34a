/*
 * When invoked, detaches a pre-draw listener; it takes one argument, casts it to Throwable,
 * ignores it, and returns Unit.
 */
package com.zalranix.takewith;

import android.view.ViewTreeObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreDrawListenerDisposer extends Lambda implements Function1 {
    public final ViewSizeSource lifecycle;
    public final ViewTreeObserver observer;
    public final PreDrawSizeListener listener;

    public PreDrawListenerDisposer(ViewSizeSource lifecycle, ViewTreeObserver observer, PreDrawSizeListener listener) {
        super(1);
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {

        // A non-null argument that is not a Throwable fails this cast, while null passes.
        final Throwable it = (Throwable) obj;
        // a dead observer can't be used anymore, so fall back to the view's current one
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this.listener);
        } else {
            this.lifecycle.view.getViewTreeObserver().removeOnPreDrawListener(this.listener);
        }
        return Unit.INSTANCE;
    }
}
