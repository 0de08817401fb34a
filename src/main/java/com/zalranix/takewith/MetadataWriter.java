/*
 * Saves a session's key/value map as a single JSON object in a per-session directory under
 * rootDir, with one file for internal keys and one for the rest. Each call overwrites the whole
 * file rather than appending to it, so after a successful write the file holds exactly the last
 * map given.
 */
package com.zalranix.takewith;

import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONObject;

/**
 * Writes the metadata of a session into files under rootDir/sessionId.
 */
public class MetadataWriter {
    public final File rootDir;

    public MetadataWriter(File rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Replaces the session's keys file ("internal-keys" for internal keys, else "keys") with the
     * entries as one JSON object. A failed write is logged and the file deleted, so no half-written
     * file is left.
     */
    public void writeEntries(String sessionId, Map entries, boolean isInternal) {
        File dir = new File(rootDir, sessionId);
        dir.mkdirs();
        File file = new File(dir, isInternal ? "internal-keys" : "keys");
        Writer writer = null;
        try {
            // Any failure, whether in building the JSON or in writing, lands in the catch and
            // deletes the file, so an earlier keys file for that session is removed too.
            String json = new JSONObject(entries).toString();
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            file.delete();
        } finally {
            // writer stays null when building the JSON or opening the stream failed, and then
            // there is nothing to close.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // Nothing more to do once the write is over.
                }
            }
        }
    }
}
