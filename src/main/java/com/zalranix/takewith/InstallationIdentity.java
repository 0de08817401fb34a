/*
 * An immutable pair of an id and a token, both fixed at construction.
 */
package com.zalranix.takewith;

public final class InstallationIdentity {
    public final String id;
    public final String token;

    public InstallationIdentity(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
