/*
 * Two static helpers for running network requests. notModifiedResponse builds the response to a
 * 304 answer from the request's cache entry and merges the header lists so that the server's fresh
 * headers win. readFully drains a body stream into a byte array using buffers borrowed from a
 * shared ByteArrayPool, and it hands them back and closes the stream whether or not the read
 * fails.
 */
package com.zalranix.takewith;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Network helpers of the request runner (Volley's NetworkUtility). */
public abstract class MessageSink {

    /**
     * A 304 answer: the cached body with the fresh headers, topped up with the cached headers
     * the server did not send again. Without a cache entry the body is null.
     */
    public static NetworkResponse notModifiedResponse(Request request, List responseHeaders) {
        Cache.Entry entry = request.getCacheEntry();
        if (entry == null) {
            // With no cached body to reuse, the response keeps only the server's headers, with
            // notModified set to true and a network time of 0.
            return new NetworkResponse(304, null, true, 0L, responseHeaders);
        }
        // The set ignores case because HTTP header names are case-insensitive, so a fresh "etag"
        // hides a cached "ETag".
        Set names = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        for (Object header : responseHeaders) {
            names.add(((Header) header).getName());
        }
        List combined = new ArrayList(responseHeaders);
        // The full header list is preferred because it keeps repeated headers; the map form, used
        // only when the list is absent, holds one value per name.
        if (entry.allResponseHeaders != null) {
            for (Header header : entry.allResponseHeaders) {
                if (!names.contains(header.getName())) {
                    combined.add(header);
                }
            }
        } else {
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                if (!names.contains(header.getKey())) {
                    combined.add(new Header(header.getKey(), header.getValue()));
                }
            }
        }
        return new NetworkResponse(304, entry.data, true, 0L, combined);
    }

    /** Reads the stream to its end into a pooled buffer and closes it. */
    public static byte[] readFully(InputStream in, int contentLength, ByteArrayPool pool) throws IOException {
        // contentLength only sizes the output's starting capacity; the loop reads to the end of
        // the stream whatever the length says.
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(pool, contentLength);
        byte[] buffer = null;
        try {
            // A chunk buffer of at least 1024 bytes taken from the pool; each read fills at most
            // its length.
            buffer = pool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                VolleyLog.v("Error occurred when closing InputStream");
            }
            // This runs even when reading throws, so the borrowed buffer goes back to the pool and
            // the output stream releases its own buffer.
            pool.returnBuf(buffer);
            bytes.close();
        }
    }
}
