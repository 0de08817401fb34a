/*
 * Declares no members; types implement it only to share this type.
 */
package com.zalranix.takewith;

public interface Option {
}
