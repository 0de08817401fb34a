/*
 * Enumerates the five fingerprint-unlock states, from NOT_SUPPORTED to SUPPORTED, that callers
 * branch on.
 */
package com.zalranix.takewith;

/** Whether the device can unlock the app with a fingerprint. */
public enum FingerprintState {
    NOT_SUPPORTED,
    NO_PERMISSION,
    SECURITY_PATTERN_NOT_ENABLED,
    SET_FINGERPRINT,
    SUPPORTED
}
