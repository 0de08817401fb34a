/*
 * Lazily hands back one of an activity's three ViewModel lookup values as a no-argument Kotlin
 * function, chosen by a mode fixed at construction. Each invoke reads the value from the activity
 * again; nothing is cached.
 */
package com.zalranix.takewith;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final androidx.fragment.app.FragmentActivity owner;
    public final int mode;

    public FragmentViewModelSupplier(androidx.fragment.app.FragmentActivity owner, int i) {
        // super(0) gives this Lambda an arity of zero, matching Function0.
        super(0);
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 16 follow mode % 3: 0 returns the default factory, 1 the ViewModelStore and 2
        // the default CreationExtras. For example, mode 7 gives 7 % 3 == 1, so it returns the
        // store.
        switch (this.mode) {
            case 0:
                return this.owner.getDefaultViewModelProviderFactory();
            case 1:
                return this.owner.getViewModelStore();
            case 2:
                return this.owner.getDefaultViewModelCreationExtras();
            case 3:
                return this.owner.getDefaultViewModelProviderFactory();
            case 4:
                return this.owner.getViewModelStore();
            case 5:
                return this.owner.getDefaultViewModelCreationExtras();
            case 6:
                return this.owner.getDefaultViewModelProviderFactory();
            case 7:
                return this.owner.getViewModelStore();
            case 8:
                return this.owner.getDefaultViewModelCreationExtras();
            case 9:
                return this.owner.getDefaultViewModelProviderFactory();
            case 10:
                return this.owner.getViewModelStore();
            case 11:
                return this.owner.getDefaultViewModelCreationExtras();
            case 12:
                return this.owner.getDefaultViewModelProviderFactory();
            case 13:
                return this.owner.getViewModelStore();
            case 14:
                return this.owner.getDefaultViewModelCreationExtras();
            case 15:
                return this.owner.getDefaultViewModelProviderFactory();
            case 16:
                return this.owner.getViewModelStore();
            // Every other value, including 17 and any negative mode, returns the CreationExtras.
            default:
                return this.owner.getDefaultViewModelCreationExtras();
        }
    }
}
