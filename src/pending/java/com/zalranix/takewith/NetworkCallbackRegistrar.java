/*
 * Adds and removes one connectivity listener in a registry shared per application context, tying
 * the network callback to start and stop events. onStart adds the listener and lets the registry
 * register if needed. onStop removes it and, when no listeners remain, unregisters the network
 * callback. Both sides lock the registry, so the listener set and the registered flag change
 * together.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class NetworkCallbackRegistrar implements AppCallback {

    public final Context appContext;
    public final ConnectivityListener connectivityListener;

    public NetworkCallbackRegistrar(Context context, ConnectivityListener connectivityListener) {
        // Keeps the application context, not the one passed in, and uses it for every registry
        // lookup.
        this.appContext = context.getApplicationContext();
        this.connectivityListener = connectivityListener;
    }

    @Override
    public void onStop() {
        ConnectivityRegistry connectivityMonitor = ConnectivityRegistry.get(appContext);
        ConnectivityListener listener = connectivityListener;
        synchronized (connectivityMonitor) {
            ((HashSet) connectivityMonitor.listeners).remove(listener);
            if (connectivityMonitor.isRegistered && ((HashSet) connectivityMonitor.listeners).isEmpty()) {
                NetworkCallbackMonitor monitor = (NetworkCallbackMonitor) connectivityMonitor.monitor;
                ((ConnectivityManager) ((ValueSupplier) monitor.connectivityManager).get())
                        .unregisterNetworkCallback((ConnectivityCallback) monitor.networkCallback);
                // Cleared so the flag matches the callback that was just unregistered.
                connectivityMonitor.isRegistered = false;
            }
        }
    }

    @Override
    public void onStart() {
        ConnectivityRegistry connectivityMonitor = ConnectivityRegistry.get(appContext);
        ConnectivityListener listener = connectivityListener;
        synchronized (connectivityMonitor) {
            ((HashSet) connectivityMonitor.listeners).add(listener);
            connectivityMonitor.maybeRegister();
        }
    }

    @Override
    public void onDestroy() {}
}
