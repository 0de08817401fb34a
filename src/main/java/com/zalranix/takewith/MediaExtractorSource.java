/*
 * Marker interface with no methods; it only names a type.
 */
package com.zalranix.takewith;

public interface MediaExtractorSource {
}
