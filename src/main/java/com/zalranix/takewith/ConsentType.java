/*
 * Four consent kinds: consent and legitimate interest, each plain or flexible.
 */
package com.zalranix.takewith;

public enum ConsentType {
    CONSENT,
    LEGITIMATE_INTEREST,
    FLEXIBLE_CONSENT,
    FLEXIBLE_LEGITIMATE_INTEREST,
}
