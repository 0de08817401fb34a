/*
 * Callback taking one batch result as a status code, a Throwable and the raw body bytes.
 */
package com.zalranix.takewith;

public interface BatchResultListener {
    void onBatchResult(int status, Throwable error, byte[] body);
}
