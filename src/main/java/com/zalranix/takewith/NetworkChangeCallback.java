/*
 * Receives ConnectivityManager network events and forwards each one as a single static call on
 * ResourceHolder, passing the network with true when it becomes available and false when it is
 * lost.
 */
package com.zalranix.takewith;

import android.net.ConnectivityManager;
import android.net.Network;

/** Tells its owner when a network comes or goes. */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final ResourceHolder owner;
    public final int kind;

    public NetworkChangeCallback(ResourceHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        ResourceHolder.onConnectivityChange(owner, network, true);
    }

    @Override
    public void onLost(Network network) {
        ResourceHolder.onConnectivityChange(owner, network, false);
    }
}
