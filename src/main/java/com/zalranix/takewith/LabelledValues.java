/*
 * Mutable holder pairing a label string with an untyped map of values.
 */
package com.zalranix.takewith;

import java.util.Map;

public final class LabelledValues {
    public String label;
    public Map values;
}
