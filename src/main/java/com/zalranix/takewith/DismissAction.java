/*
 * Closes whatever MaterialDialog it is invoked with and returns Unit, as Kotlin function types
 * expect. Any other argument fails the cast with ClassCastException.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Dialog button that closes its dialog (kind 4: cancel of EditCategoryActivity's delete dialog). */
public final class DismissAction implements Function1 {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object dialog) {
        ((MaterialDialog) dialog).dismiss();
        return Unit.INSTANCE;
    }
}
