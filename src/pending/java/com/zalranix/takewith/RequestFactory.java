/*
 * Holds, in final fields, one service method's request description taken from a RequestBuilder. It
 * covers the HTTP method, base and relative URL, headers, content type, body and encoding flags,
 * parameter handlers, and whether the method is a Kotlin suspend function.
 */
package com.zalranix.takewith;

import java.lang.reflect.Method;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

public final class RequestFactory {
    public final String httpMethod;
    public final HttpUrl baseUrl;
    public final String relativeUrl;
    public final Headers headers;
    public final MediaType contentType;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final RangeUtils[] parameterHandlers;
    public final boolean isKotlinSuspend;

    public final Method method;

    public RequestFactory(RequestBuilder requestBuilder) {
        method = requestBuilder.method;
        // The base URL is read through the builder's urlBuilder rather than from a field of the
        // builder itself.
        baseUrl = requestBuilder.urlBuilder.baseUrl;
        relativeUrl = requestBuilder.relativeUrl;
        httpMethod = requestBuilder.httpMethod;
        headers = requestBuilder.headers;
        contentType = requestBuilder.contentType;
        hasBody = requestBuilder.hasBody;
        isFormEncoded = requestBuilder.isFormEncoded;
        isMultipart = requestBuilder.isMultipart;
        parameterHandlers = requestBuilder.parameterHandlers;
        isKotlinSuspend = requestBuilder.isKotlinSuspend;
    }

}
