/*
 * Builds a new BiometricAuthenticator on every get, from the context held by the PermissionUtils
 * that second supplies. second must yield a PermissionUtils, or get throws ClassCastException;
 * module is not kept.
 */
package com.zalranix.takewith;

/** Provider of the app graph built from two providers: kind 14 the BiometricAuthenticator of the unlock screen. */
public final class NotifierFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;

    public NotifierFactory(Object module, ObjectProvider first, ObjectProvider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        // preferences, permission utils
        return new BiometricAuthenticator(((PermissionUtils) second.get()).context);
    }
}
