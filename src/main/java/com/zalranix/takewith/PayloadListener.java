/*
 * Receives one Payload per onPayload call and returns nothing.
 */
package com.zalranix.takewith;

public interface PayloadListener {
    void onPayload(Payload payload);
}
