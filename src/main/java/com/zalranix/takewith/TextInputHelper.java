/*
 * Contract for a text view's emoji helper: callers pass in their current filters and
 * transformation method and get back the versions to install in their place.
 */
package com.zalranix.takewith;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/**
 * Emoji support of a text view: filters, transformation method, all-caps and on/off state.
 */
public interface TextInputHelper {
    TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod);

    void setAllCaps(boolean allCaps);

    void setEnabled(boolean enabled);

    InputFilter[] getFilters(InputFilter[] inputFilterArr);

    boolean isEnabled();
}
