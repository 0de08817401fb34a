/*
 * Rx mapping step that passes each result through unchanged, after setting the shared session
 * cache's loginStatus to 1.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Function;

/** Kind 1: after a login has been stored, marks the session signed in and passes the result on. */
public final class SessionConsumer implements Function {
    public final ServiceBundle session;
    public final int kind;

    public SessionConsumer(ServiceBundle session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object result) {
        // Set before returning, so steps further down the chain already see the signed-in status.
        this.session.cache.loginStatus.setValue(1);
        return result;
    }
}
