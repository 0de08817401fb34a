/*
 * Four shared BillingEventBuilder constants that cover each pairing of a source, either null or
 * IntentFactory.typeSix, with the boolean flag set or unset.
 */
package com.zalranix.takewith;

public abstract class Presets {

    public static final BillingEventBuilder NO_SOURCE = new BillingEventBuilder(null, false);
    public static final BillingEventBuilder NO_SOURCE_FLAGGED = new BillingEventBuilder(null, true);
    public static final BillingEventBuilder SOURCE = new BillingEventBuilder(IntentFactory.typeSix, false);
    public static final BillingEventBuilder SOURCE_FLAGGED = new BillingEventBuilder(IntentFactory.typeSix, true);
}
