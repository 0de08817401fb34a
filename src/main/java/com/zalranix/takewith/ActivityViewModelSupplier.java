/*
 * Supplies one of three view-model pieces of a SetLockPatternActivity when invoked, picked by
 * kind: 0 gives its default view-model provider factory, 1 its view-model store, and any other
 * value its default creation extras.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.SetLockPatternActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SetLockPatternActivity activity;


    public ActivityViewModelSupplier(SetLockPatternActivity setLockPatternActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = setLockPatternActivity;

    }

    @Override // com.zalranix.takewith.Function0
    public final Object invoke() {
        // Each value is read from the activity at the time of the call, not captured when the
        // supplier is built.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
