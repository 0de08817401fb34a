package com.zalranix.takewith;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {

    public final ProxyCallback helper;
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new ProxyCallback(textView);
    }
    /**
     * Returns the delegate's version of the array, which may not be the array passed in.
     */
    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        final ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        inputFilterArr = concurrencyUtils.applyInputFilters(inputFilterArr);
        return inputFilterArr;
    }
    public final void loadAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = textView.getContext()
                .obtainStyledAttributes(attributeSet, TextStyleable.ATTRS, i, 0);
        boolean z;
        try {
            z = true;
            // When the attribute at index 14 is absent, the view stays enabled. The array is
            // recycled before setEnabled runs.
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }
    public final void setAllCaps(boolean z) {
        ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        concurrencyUtils.setAnimated(z);
    }
    /**
     * Forwards the flag to the delegate's setFocusable.
     */
    public final void setEnabled(boolean z) {
        ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        concurrencyUtils.setFocusable(z);
    }
}
