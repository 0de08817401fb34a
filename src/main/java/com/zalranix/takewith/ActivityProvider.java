/*
 * Supplies one part of the owner activity's view-model setup on demand, chosen by kind, as a
 * no-argument Kotlin function.
 */
package com.zalranix.takewith;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** View-model producers of StartNextActionActivity: 0 the factory, 1 the store, 2 the creation extras. */
public final class ActivityProvider extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ActivityProvider(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; 2 and any other kind fall to the default and return the
        // creation extras, read from the owner on each call.
        switch (this.kind) {
            case 0:
                return this.owner.getDefaultViewModelProviderFactory();
            case 1:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
