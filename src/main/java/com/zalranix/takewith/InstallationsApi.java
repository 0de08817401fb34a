/*
 * Both calls answer asynchronously with a Play services Task, and the token arrives wrapped in
 * TokenResult.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.Task;

/** Firebase installations: the installation id of the app and its auth token. */
public interface InstallationsApi {
    Task<String> getId();

    Task<TokenResult> getToken(boolean forceRefresh);

    /** An installation auth token. */
    final class TokenResult {
        public final String token;

        public TokenResult(String token) {
            this.token = token;
        }
    }
}
