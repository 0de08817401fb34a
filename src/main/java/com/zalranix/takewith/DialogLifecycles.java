/*
 * One static method adds an anonymous observer to the owner's lifecycle; the observer's only work
 * is dismissing the dialog when the owner reaches destroy.
 */
package com.zalranix.takewith;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a dialog to the lifecycle of the screen that shows it (material-dialogs' lifecycleOwner
 * extension): the dialog is dismissed when the owner is destroyed, so it never outlives it.
 */
public final class DialogLifecycles {

    /**
     * owner must be a LifecycleOwner or the cast throws; each call adds one more observer.
     */
    public static void bindLifecycle(final Dialog dialog, Context owner) {
        ((LifecycleOwner) owner).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                dialog.dismiss();
            }
        });
    }
}
