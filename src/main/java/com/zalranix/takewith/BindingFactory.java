/*
 * Kotlin Function0 whose invoke sets the unlock screen layout as the owner activity's content view
 * through BindingInflater and returns what that call returns. Each call does this again, and kind
 * plays no part in the result.
 */
package com.zalranix.takewith;

import androidx.activity.ComponentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Binds UnlockScreenActivity's layout. */
public final class BindingFactory extends Lambda implements Function0 {
    public final int kind;
    public final ComponentActivity owner;

    public BindingFactory(ComponentActivity owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return BindingInflater.setContentView(this.owner, R.layout.activity_unlock_screen);
    }
}
