package com.zalranix.takewith;

/**
 * Single-method callback that receives a ResultData once it is available.
 */
public interface ResultCallback {
    /**
     * Receives the result object produced by the caller.
     */
    void onResult(ResultData result);
}
