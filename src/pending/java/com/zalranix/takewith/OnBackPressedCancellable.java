/*
 * Cancelling undoes a back-press registration: the callback is removed from the dispatcher's list
 * and the callback forgets this cancellable.
 */
package com.zalranix.takewith;

import kotlin.jvm.functions.Function0;

public final class OnBackPressedCancellable implements Cancellable {
    public final BackDispatcher dispatcher;
    public final BackCallback callback;

    public OnBackPressedCancellable(BackDispatcher dispatcher, BackCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.dispatcher = dispatcher;
        this.callback = onBackPressedCallback;
    }

    @Override
    public final void cancel() {
        this.dispatcher.callbacks.remove(this.callback);
        BackCallback cb = this.callback;
        BackDispatcher bd = this.dispatcher;
        // If this callback is the dispatcher's current one, it is told the back gesture was
        // cancelled and the dispatcher's current slot is cleared.
        if (Intrinsics.areEqual(bd.currentCallback, cb)) {
            cb.handleOnBackCancelled();
            bd.currentCallback = null;
        }
        cb.removeCancellable(this);
        // The enabled-changed hook, if one is set, runs once and is then cleared from the
        // callback.
        Function0 enabledChangedCallback = cb.getEnabledChangedCallback$activity_release();
        if (enabledChangedCallback != null) {
            enabledChangedCallback.invoke();
        }
        cb.setEnabledChangedCallback$activity_release(null);
    }
}
