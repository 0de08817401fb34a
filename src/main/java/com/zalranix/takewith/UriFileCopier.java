/*
 * Copies the content behind a Uri into a file in the context's cache directory, naming the file
 * from the provider's display name or the path's last segment. The caller sets uri and resolver
 * before copying; with no uri both copy methods return null. copyToFile also decodes a Bitmap from
 * the same descriptor and returns it with the file, letting FileNotFoundException from opening the
 * descriptor propagate. copyToFileSafely returns the chosen name with the file and turns any
 * exception into a null result. Both close the output stream, input stream and descriptor in a
 * finally block, ignoring close failures.
 */
package com.zalranix.takewith;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.Pair;
import kotlin.io.ByteStreamsKt;

public final class UriFileCopier {
    /**
     * Mutable and unset after construction; it must be assigned before any copy or name lookup.
     */
    public Uri uri;
    public ContentResolver resolver;
    public final Context context;

    public UriFileCopier(Context context, StreamUtils streamUtils) {
        this.context = context;
    }

    public static final Pair copyToFile(UriFileCopier uriFileCopier) throws FileNotFoundException {
        Uri uri = uriFileCopier.uri;
        if (uri != null && uriFileCopier.resolver != null) {
            ContentResolver contentResolver = uriFileCopier.resolver;
            // Opened read-only; a missing target throws FileNotFoundException out of this method.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                FileOutputStream fileOutputStream = null;
                try {
                    // BitmapFactory returns null when the content is not a decodable image, so the
                    // first element of the returned pair can be null.
                    Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                    String fileName = uriFileCopier.getFileName();
                    if (fileName == null) {
                        fileName = "file";
                    }
                    Context context = uriFileCopier.context;
                    // With a null context the parent is null and the File is built from the child
                    // name alone, as the single-argument constructor would.
                    File file = new File(context != null ? context.getCacheDir() : null, localFileName(fileName));
                    fileOutputStream = new FileOutputStream(file);
                    // Copies all remaining bytes through an 8192-byte buffer.
                    ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                    return new Pair(decodeFileDescriptor, file);
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(fileInputStream);
                    closeQuietly(openFileDescriptor);
                }
            }
        }
        return null;
    }

    /**
     * Unlike copyToFile, a null resolver is not checked up front: the descriptor stays null,
     * FileInputStream then throws NullPointerException for the null FileDescriptor, and the catch
     * below turns that into a null result.
     */
    public static final Pair copyToFileSafely(UriFileCopier uriFileCopier) {
        try {
            Uri uri = uriFileCopier.uri;
            if (uri != null) {
                ContentResolver contentResolver = uriFileCopier.resolver;
                ParcelFileDescriptor descriptor;
                if (contentResolver != null) {
                    descriptor = contentResolver.openFileDescriptor(uri, "r");
                } else {
                    descriptor = null;
                }
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    fileInputStream = new FileInputStream(descriptor != null ? descriptor.getFileDescriptor() : null);
                    String fileName = uriFileCopier.getFileName();
                    if (fileName == null) {
                        fileName = "file";
                    }
                    Context context = uriFileCopier.context;
                    File file = new File(context != null ? context.getCacheDir() : null, localFileName(fileName));
                    fileOutputStream = new FileOutputStream(file);
                    ByteStreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                    // Returns the name as found, before localFileName reduces it to a bare file
                    // name.
                    return new Pair(fileName, file);
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(fileInputStream);
                    closeQuietly(descriptor);
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Ignores null arguments and IOException from close, so one failed close does not stop the
     * others in the finally blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Keeps only the last name component, so "a/b/photo.png" becomes "photo.png"; an empty name,
     * "." or ".." becomes "file", so the result always names an entry directly inside the cache
     * directory.
     */
    private static String localFileName(String fileName) {
        String name = new File(fileName).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return "file";
        }
        return name;
    }

    /**
     * For a content Uri it queries the resolver and takes the _display_name column of the first
     * row. When that yields nothing, or the scheme is not content, it falls back to the text after
     * the last slash of the path, for example "/docs/report.pdf" gives "report.pdf". It returns
     * null only when uri is null.
     */
    public final String getFileName() {
        Cursor cursor;
        Cursor query;
        Uri uri = this.uri;
        String str = null;
        if (uri != null) {
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                ContentResolver contentResolver = this.resolver;
                if (contentResolver != null) {
                    query = contentResolver.query(uri, null, null, null, null);
                } else {
                    query = null;
                }
                cursor = query;
            } else {
                cursor = null;
            }
            if (cursor != null && cursor.moveToFirst()) {
                str = cursor.getString(cursor.getColumnIndex("_display_name"));
                cursor.close();
            }
            if (str == null) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                int slashIndex = path.lastIndexOf('/');
                // A path without any slash is returned whole.
                if (slashIndex != -1) {
                    path = path.substring(slashIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String).substring(startIndex)");
                }
                return path;
            }
            return str;
        }
        return null;
    }
}
