/*
 * Maps product kinds to store type strings. NON_CONSUMABLE and CONSUMABLE share "inapp", so value
 * alone cannot tell them apart.
 */
package com.zalranix.takewith;

/** Billing product types; value is the Play Billing product type string. */
public enum ProductType {
    NON_CONSUMABLE("inapp"),
    CONSUMABLE("inapp"),
    SUBSCRIPTION("subs");

    public final String value;

    ProductType(String value) {
        this.value = value;
    }
}
