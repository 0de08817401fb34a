/*
 * Declares one method through which all parts of an upload outcome arrive in a single call.
 */
package com.zalranix.takewith;

import java.util.Map;

/** Receives the outcome of an upload: app id, HTTP status, failure, body and headers. */
public interface ResponseCallback {
    void onResponse(String appId, int status, Throwable error, byte[] response, Map<?, ?> headers);
}
