/*
 * ResultHandler treats every status but SUCCESS, so ERROR and LOADING alike, as a failure.
 */
package com.zalranix.takewith;

/** Status of a Resource. */
public enum ResultStatus {
    SUCCESS,
    ERROR,
    LOADING
}
