package com.zalranix.takewith;

/**
 * Key under which a ResultProvider holds one value; keys match by identity.
 */
public interface ResultKey {
}
