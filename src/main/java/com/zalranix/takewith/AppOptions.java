/*
 * Plain holder of two strings. Both are null until set, and nothing here checks them.
 */
package com.zalranix.takewith;

/** Firebase app options: the storage bucket. */
public final class AppOptions {
    public String bucket;
    public String gcmSenderId;
}
