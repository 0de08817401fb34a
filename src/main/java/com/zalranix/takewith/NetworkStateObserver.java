/*
 * Reports whether a network connection exists, and stops the observer through shutdown.
 */
package com.zalranix.takewith;

public interface NetworkStateObserver {
    boolean hasNetworkConnection();

    void shutdown();
}
