/*
 * Base of a client that is handed an account accessor and scopes to reach its remote service;
 * subclasses supply the listener for failed connections.
 */
package com.zalranix.takewith;

import java.util.Collections;
import java.util.Set;

/** Client of a Play services API: asks the remote service once connected (BaseGmsClient). */
public abstract class ServiceHolder {
    public abstract void getRemoteService(Object accountAccessor, Set scopes);

    /**
     * Empty and immutable unless a subclass overrides it.
     */
    public Set getScopes() {
        return Collections.emptySet();
    }

    public abstract ConnectionFailedListener getConnectionFailedListener();

    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionStatus status);
    }
}
