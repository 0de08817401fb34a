/*
 * Builds a GET url by appending the URL-encoded query parameters to the base url. It then opens an
 * HttpURLConnection with ten-second connect and read timeouts, copies the headers onto it, and
 * reads the whole body as UTF-8 text into an HttpResponse. header() calls can be chained before
 * execute(). Each execute() opens and closes its own connection and changes no field, so the same
 * request can be sent again.
 */
package com.zalranix.takewith;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A GET request of the crash reporter: the url with its query parameters, and the headers set on
 * it. execute() sends it and reads the answer.
 */
public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> queryParams;
    public final Map<String, String> headers = new HashMap<>();

    public HttpGetRequest(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    /** Sets a header; a later value for the same name replaces the earlier one. */
    public HttpGetRequest header(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    /** Sends the request and returns its status code and body; a failed connection throws. */
    public HttpResponse execute() throws IOException {
        StringBuilder fullUrl = new StringBuilder(this.url);
        // A base url that already has a query keeps it, and the first parameter is joined with &
        // instead of ?. For example, "x?a=1" plus b=2 gives "x?a=1&b=2".
        String separator = this.url.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> param : this.queryParams.entrySet()) {
            // Both key and value are encoded as UTF-8, and a null value is written as an empty
            // one, e.g. "key=".
            fullUrl.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
            separator = "&";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
        try {
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            int code = connection.getResponseCode();
            // For status 400 and above the body comes on the error stream, because getInputStream
            // throws for those codes.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            StringBuilder body = new StringBuilder();
            // getErrorStream can return null when there is no body, and then the body stays empty.
            if (stream != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
                    char[] buffer = new char[8192];
                    int read;
                    while ((read = reader.read(buffer)) != -1) {
                        body.append(buffer, 0, read);
                    }
                }
            }
            return new HttpResponse(code, body.toString());
        } finally {
            // This runs on every exit, including a thrown read, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
