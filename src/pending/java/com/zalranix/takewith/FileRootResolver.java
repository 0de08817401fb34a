/*
 * Maps a content URI back to a File under one of the roots registered by name in rootsByName. It
 * refuses any path that resolves outside that root.
 */
package com.zalranix.takewith;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    public final HashMap rootsByName = new HashMap();

    public FileRootResolver(String authority) {
        this.authority = authority;
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // The first path segment is the root name and the rest is the file path: "/docs/a%20b.txt"
        // gives tag "docs" and subPath "a b.txt". A path with no second slash makes indexOf return
        // -1, and substring then throws.
        int splitIndex = encodedPath.indexOf('/', 1);
        String tag = Uri.decode(encodedPath.substring(1, splitIndex));
        String subPath = Uri.decode(encodedPath.substring(splitIndex + 1));
        File root = (File)this.rootsByName.get(tag);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        } else {
            File file = new File(root, subPath);

            try {
                // Canonicalizing resolves ".." and symbolic links before the containment check, so
                // that check sees where a subPath such as "../x" really points.
                file = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }

            if (!isChildPath(file.getPath(), root.getPath())) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            } else {
                return file;
            }
        }
    }

    public static boolean isChildPath(String childPath, String parentPath) {
        String child = FileProvider.a(childPath);
        String parent = FileProvider.a(parentPath);
        // Adding "/" to the parent keeps out a sibling with a shared prefix: a parent of r/files
        // accepts r/files and r/files/a but not r/files2/a.
        return child.equals(parent) || child.startsWith(parent + "/");
    }
}
