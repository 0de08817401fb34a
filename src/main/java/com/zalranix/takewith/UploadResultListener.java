/*
 * Callback for a finished upload, receiving its status, error, response body and headers.
 */
package com.zalranix.takewith;

import java.util.Map;

public interface UploadResultListener {
    void onUploadComplete(String appId, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
