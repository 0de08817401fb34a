/*
 * Each time it is invoked, parses the response's Content-Type header into an OkHttp MediaType, and
 * returns null when the header is absent.
 */
package com.zalranix.takewith;

import okhttp3.MediaType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResponseContentTypeProvider extends Lambda implements Function0 {

    public final HttpResponse response;

    public ResponseContentTypeProvider(HttpResponse response) {
        super(0);
        this.response = response;
    }

    @Override
    public final Object invoke() {
        MediaType mediaType = null;
        String str = response.headers.get("Content-Type");
        if (str != null) {
            try {
                // MediaType.Companion.get throws IllegalArgumentException for a value it cannot
                // parse, such as text with no slash.
                mediaType = MediaType.Companion.get(str);
            } catch (IllegalArgumentException e) {
                // a malformed header value yields no media type
            }
        }
        return mediaType;
    }

}
