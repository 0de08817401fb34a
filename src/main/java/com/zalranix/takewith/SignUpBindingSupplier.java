/*
 * Function0 that sets activity_signup as the activity's content view and returns the binding for
 * it as a SignUpBinding.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.ui.activity.SignUpActivity;

import kotlin.jvm.functions.Function0;

/** Lazy content binding of SignUpActivity (kind 0). */
public final class SignUpBindingSupplier implements Function0 {
    public final SignUpActivity activity;
    public final int kind;

    public SignUpBindingSupplier(SignUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call sets the content view again, so the activity should invoke this only once.
        return (SignUpBinding) BindingInflater.setContentView(this.activity, R.layout.activity_signup);
    }
}
