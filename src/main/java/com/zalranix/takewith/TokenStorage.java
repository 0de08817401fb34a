/*
 * Holds the token preferences behind a Kotlin Lazy, so they are not opened until first read, and a
 * shared logger tagged "StorageHelper".
 */
package com.zalranix.takewith;

import kotlin.Lazy;

public final class TokenStorage {
    public static final Logger LOGGER = new Logger("StorageHelper");
    public final Lazy preferences;

    public TokenStorage(Lazy preferences) {
        this.preferences = preferences;
    }

    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }
    }
}
