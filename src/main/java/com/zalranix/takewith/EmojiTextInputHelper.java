/*
 * Adapts emoji2's EmojiTextViewHelper to the ConcurrencyUtils shape. The constructor builds one
 * helper from the text view, and every override forwards its call and result to it unchanged.
 * Filters, transformation wrapping, all-caps and enabled state therefore all come from that one
 * helper.
 */
package com.zalranix.takewith;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Emoji support of one text view, through the emoji2 library's text view helper.
 */
public final class EmojiTextInputHelper extends ConcurrencyUtils {
    /**
     * One helper per text view, created once and never replaced.
     */
    private final EmojiTextViewHelper helper;

    public EmojiTextInputHelper(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return helper.wrapTransformationMethod(transformationMethod);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        helper.setAllCaps(allCaps);
    }

    @Override
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        return helper.getFilters(inputFilterArr);
    }

    @Override
    public boolean isEnabled() {
        return helper.isEnabled();
    }
}
