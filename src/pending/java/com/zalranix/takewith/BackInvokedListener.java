/*
 * Adapts one OnBackInvokedCallback to three kinds of target and chooses which call to make from
 * kind when the system dispatches a back gesture.
 */
package com.zalranix.takewith;

import android.window.OnBackInvokedCallback;

public final class BackInvokedListener implements OnBackInvokedCallback {

    /**
     * The kind value selects the target type: 0 is BackCallbackListener, 1 is VoidAction, and any
     * other value is Runnable. A target of the wrong type throws ClassCastException when back is
     * invoked.
     */
    public final int kind;

    public final Object target;

    public BackInvokedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackCallbackListener) this.target).onBack();
                return;
            case 1:
                ((VoidAction) this.target).invoke();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
