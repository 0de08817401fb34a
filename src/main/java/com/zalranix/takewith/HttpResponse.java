/*
 * An immutable pair of status code and body text, filled by HttpGetRequest.execute once the stream
 * has been read to its end.
 */
package com.zalranix.takewith;

/**
 * The answer to an HttpGetRequest: its status code and body.
 */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
