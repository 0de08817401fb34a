/*
 * Callback that receives one TaskResult to act on.
 */
package com.zalranix.takewith;

public interface ProviderHandler {
    void handle(TaskResult provider);
}
