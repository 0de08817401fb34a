/*
 * Declares a content source interface adding nothing to ContentSourceBase.
 */
package com.zalranix.takewith;

public interface ContentSource extends ContentSourceBase {
}
