/*
 * Writes into the given digest in place; nothing is returned.
 */
package com.zalranix.takewith;

import java.security.MessageDigest;

/**
 * Feeds an option's key bytes and value into a cache key digest.
 */
public interface OptionDigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
