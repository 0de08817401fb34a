/*
 * Runs a one-shot action the first time a view is attached to a window, then unregisters itself,
 * so it fires once per registration. Type 0 runs the rebind runnable of the BaseViewHolder kept in
 * the view's dataBinding tag. Any other type asks ViewInsetsHelper to request insets for the view,
 * and detach events are ignored.
 */
package com.zalranix.takewith;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;

    public AttachStateListener(int type) {
        this.type = type;
    }

    private final void handleAttach(View view) {
    }

    private final void handleDetach(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0:
                BaseViewHolder binding = view != null ? (BaseViewHolder) view.getTag(R.id.dataBinding) : null;
                binding.rebindRunnable.run();
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                view.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewTags.viewMap;
                ViewInsetsHelper.requestInsets(view);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
