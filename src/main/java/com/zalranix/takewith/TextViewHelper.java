/*
 * Routes a TextView's emoji settings through a ProxyCallback built around the view; its delegate,
 * cast to ConcurrencyUtils on each call, handles the input filters, all-caps and enabling.
 * loadAttributes reads the view's AppCompatTextView styled attributes and passes the
 * emojiCompatEnabled value to setEnabled.
 */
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
    public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        // Returns whatever array the delegate gives back for the filters passed in.
        final ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        inputFilterArr = concurrencyUtils.getFilters(inputFilterArr);
        return inputFilterArr;
    }
    /**
     * i is the default style attribute given to obtainStyledAttributes, with no default style
     * resource.
     */
    public final void loadAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = textView.getContext()
                .obtainStyledAttributes(attributeSet, R.styleable.AppCompatTextView, i, 0);
        boolean z;
        try {
            z = true;
            // When the emojiCompatEnabled attribute is absent, the view stays enabled. The array is
            // recycled before setEnabled runs.
            if (obtainStyledAttributes.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                z = obtainStyledAttributes.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabled(z);
    }
    public final void setAllCaps(boolean z) {
        ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        concurrencyUtils.setAllCaps(z);
    }
    public final void setEnabled(boolean z) {
        ConcurrencyUtils concurrencyUtils = (ConcurrencyUtils) this.helper.delegate;
        concurrencyUtils.setEnabled(z);
    }
}
