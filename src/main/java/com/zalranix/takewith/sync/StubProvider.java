package com.zalranix.takewith.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stub ContentProvider that stores no data and answers every request with an empty result.
 */
public final class StubProvider extends ContentProvider {

    /*
       * Always return true, indicating that the
       * provider loaded correctly.
       */
    @Override
    public boolean onCreate() {
        // Returning true lets the system finish creating the provider; there is nothing to open or
        // load first.
        return true;
    }

    /*
     * Return no type for MIME type
     */
    @Override
    public String getType(Uri uri) {
        // A null type means no MIME type is reported for any URI.
        return null;
    }

    /*
     * query() always returns null
     *
     */
    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        // Callers receive a null cursor rather than an empty one, so they must check for null
        // before reading.
        return null;
    }

    /*
     * insert() always returns null (no URI)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /*
     * delete() always returns "no rows affected" (0)
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /*
     * update() always returns "no rows affected" (0)
     */
    @Override
    public int update(Uri uri,
                      ContentValues values,
                      String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
