/*
 * Parses the base URI once, when the class loads; every caller shares that instance.
 */
package com.zalranix.takewith;

import android.net.Uri;

/** Base address of storage requests (Firebase Storage NetworkRequest). */
public final class StorageUris {
    public static final Uri BASE_URI = Uri.parse("https://firebasestorage.googleapis.com/v0");
}
