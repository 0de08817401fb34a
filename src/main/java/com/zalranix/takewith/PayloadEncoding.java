/*
 * Rejects a null name with NullPointerException, so name is never null after construction.
 */
package com.zalranix.takewith;

/** Name of an event payload encoding ("proto", "json"). */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }
}
