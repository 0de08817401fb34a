/*
 * One shared default instance; the class holds no fields.
 */
package com.zalranix.takewith;

/** Settings of a Play services API client; the default ones. */
public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
