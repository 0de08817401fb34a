/*
 * Ties a request handle to the window attachment of a view. Attaching marks the view as attached
 * and enqueues the handle's request again. Detaching cancels the handle's job and unbinds its
 * target and the handle itself from its lifecycle holder.
 */
package com.zalranix.takewith;

import android.view.View;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    public ViewRequestHandle attachedHandle;
    public boolean attached;

    public PendingJob job;

    public CoroutineContext2 listener;

    @Override
    public void onViewAttachedToWindow(View anyView) {
        ViewRequestHandle handle = attachedHandle;
        // Without a handle, the attached flag is left unchanged.
        if (handle == null) {
            return;
        }
        attached = true;
        handle.loader.enqueue(handle.request);
    }

    @Override
    public void onViewDetachedFromWindow(View anyView) {
        ViewRequestHandle handle = attachedHandle;
        if (handle != null) {
            StateHolder2 poolingContainer = handle.lifecycle;
            handle.job.cancel(null);
            LifecycleTarget target = handle.target;
            if (target != null) {
                poolingContainer.unbind(target);
            }
            poolingContainer.unbind(handle);
        }
    }
}
