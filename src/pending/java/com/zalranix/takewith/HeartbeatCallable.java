/*
 * Runs one of two jobs against a HeartbeatInfoProvider, chosen by the type given at construction,
 * each under the provider's monitor. Type 0 reads the stored heartbeats and prunes stale dates. It
 * then builds a JSON object with an entry per agent and a version of "2", gzips it and
 * Base64-encodes the result into a string. Any other type records the current time for the
 * provider's agent and returns null.
 */
package com.zalranix.takewith;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final int type;
    public final HeartbeatInfoProvider owner;

    public HeartbeatCallable(HeartbeatInfoProvider infoProvider, int i) {
        this.type = i;
        this.owner = infoProvider;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (type) {
            case 0:
                HeartbeatInfoProvider infoProvider = owner;
                synchronized (infoProvider) {
                    ErrorHandler heartbeatStore = (ErrorHandler) infoProvider.storeProvider.get();
                    ArrayList storedHeartbeats = heartbeatStore.getStoredHeartbeats();
                    heartbeatStore.removeStaleDates();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < storedHeartbeats.size(); i++) {
                        HeartbeatEntry entry = (HeartbeatEntry) storedHeartbeats.get(i);
                        JSONObject jSONObject = new JSONObject();
                        // Each entry becomes an object with "agent" and a "dates" array; an empty
                        // store yields an empty heartbeats array.
                        jSONObject.put("agent", entry.agent);
                        jSONObject.put("dates", new JSONArray(entry.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flag 11 is Base64 NO_PADDING (1) | NO_WRAP (2) | URL_SAFE (8), giving one
                    // line of URL-safe text with no trailing '='.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        // The gzip stream writes into the Base64 stream, so the bytes are
                        // compressed first and encoded second.
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing gzip flushes its trailer into the Base64 stream, and closing
                        // that stream flushes the last encoded bytes. Both must therefore close
                        // before the buffer is read.
                        gZIPOutputStream.close();
                    } catch (Throwable th) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    base64OutputStream.close();
                    // Base64 output is plain ASCII, so reading it back as UTF-8 loses nothing.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartbeatInfoProvider infoProvider2 = owner;
                synchronized (infoProvider2) {
                    ((ErrorHandler) infoProvider2.storeProvider.get()).recordUsage(System.currentTimeMillis(), ((AgentSource) infoProvider2.agentProvider.get()).getAgent());
                }
                return null;
        }
    }
}
