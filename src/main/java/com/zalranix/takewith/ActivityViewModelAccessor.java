/*
 * Supplies one part of the owner activity's view-model setup on demand, chosen by kind, as a
 * no-argument Kotlin function.
 */
package com.zalranix.takewith;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** View-model producers of EditCategoryActivity: 3 the factory, 4 the store, 5 the creation extras. */
public final class ActivityViewModelAccessor extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public ActivityViewModelAccessor(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only 3 and 4 are matched; 5 and any other kind, including 0, fall to the default and
        // return the creation extras.
        switch (this.kind) {
            case 3:
                return this.owner.getDefaultViewModelProviderFactory();
            case 4:
                return this.owner.getViewModelStore();
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
