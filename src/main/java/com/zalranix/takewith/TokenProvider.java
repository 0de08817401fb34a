/*
 * Pairs the token storage with a volatile cached token, so a cache written on one thread is seen
 * by other threads.
 */
package com.zalranix.takewith;

public final class TokenProvider {
    public final TokenStorage storage;
    public volatile StoredToken cachedToken;

    public TokenProvider(TokenStorage storage) {
        this.storage = storage;
    }
}
