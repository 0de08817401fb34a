/*
 * Adds a mutable app name to the base credential.
 */
package com.zalranix.takewith;

/** A credential that names the Firebase app it signs in to. */
public abstract class AppBoundCredential extends BaseCredential {
    public String appName;
}
