package com.zalranix.takewith;

/** Result of connecting to a service: 0 is success (ConnectionResult). */
public final class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
