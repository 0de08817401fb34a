/*
 * Wraps a single value of any type in one final field.
 */
package com.zalranix.takewith;

public final class BillingHolder {
    public final Object value;

    public BillingHolder(Object value) {
        this.value = value;
    }
}
