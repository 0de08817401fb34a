/*
 * Three connection states of the billing client, from not connected through connecting to
 * connected.
 */
package com.zalranix.takewith;

/** Connection state of the billing client. */
public enum BillingState {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
