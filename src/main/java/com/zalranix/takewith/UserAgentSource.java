/*
 * Holds a set of versions together with the registrar they belong to, and has no behaviour of its
 * own.
 */
package com.zalranix.takewith;

import java.util.Set;

public final class UserAgentSource {
    public final Set versions;
    public final VersionRegistrar registrar;

    public UserAgentSource(Set versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
