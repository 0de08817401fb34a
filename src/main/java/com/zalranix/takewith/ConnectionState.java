package com.zalranix.takewith;

/** Billing connection state shown by the upgrade screen. */
public enum ConnectionState {
    NOT_CONNECTED,
    PROCESSING,
    CONNECTED
}
