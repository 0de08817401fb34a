/*
 * Reopens the dialog kept in holder.dialog after the thing editor closes. invoke acts the same for
 * every kind and does nothing when no dialog is stored.
 */
package com.zalranix.takewith;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The thing editor closed (kind 1 dismissed, 2 canceled): the hidden things sheet shows again. */
public final class ThingDialogAction implements Function0 {
    public final ContextHolder holder;
    public final int kind;

    public ThingDialogAction(ContextHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Dialog dialog = (Dialog) this.holder.dialog;
        if (dialog != null) {
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
