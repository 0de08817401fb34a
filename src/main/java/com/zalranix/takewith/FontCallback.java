/*
 * Callback pair for an asynchronous font request: one method for success and one for failure,
 * which implementers may leave out.
 */
package com.zalranix.takewith;

import android.graphics.Typeface;

/**
 * Told when an asynchronously requested font has been retrieved or has failed.
 */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    /**
     * The reason is one of the font request failure codes. Ignored unless overridden.
     */
    default void onFontRetrievalFailed(int reason) {
    }
}
