/*
 * Scans one file into the media store and hands back its content URI. The constructor connects,
 * the connected callback starts the scan, and the completion callback either queues the URI or
 * deletes the file when the scan yields none.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

public final class MediaScanner implements Closeable, MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;
    public final File file;
    /**
     * Capacity 1, so it holds a single scanned URI, and put blocks while it is full.
     */
    public final LinkedBlockingQueue uriQueue = new LinkedBlockingQueue(1);

    public MediaScanner(Context context, File file) {
        this.file = file;
        MediaScannerConnection mediaScannerConnection = new MediaScannerConnection(context, this);
        this.connection = mediaScannerConnection;
        mediaScannerConnection.connect();
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    @Override
    public final void onMediaScannerConnected() {
        this.connection.scanFile(this.file.getAbsolutePath(), (String) null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri == null) {
            this.file.delete();
            return;
        }
        try {
            // If interrupted while waiting, the URI is dropped and only logged.
            this.uriQueue.put(uri);
        } catch (InterruptedException e) {
            Log.e("RingtonePrefDialog", "Unable to put new ringtone Uri in queue", e);
        }
    }
}
