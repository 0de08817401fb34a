/*
 * Shows text in upper case using the held locale when a view displays it. Only the displayed text
 * changes, the view keeps its source text, null source gives null, and focus changes are ignored.
 */
package com.zalranix.takewith;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {

    public Locale locale;

    @Override
    public final CharSequence getTransformation(final CharSequence source, final View view) {
        if (source != null) {
            return source.toString().toUpperCase(this.locale);
        }
        return null;
    }

    @Override
    public final void onFocusChanged(final View view, final CharSequence sourceText, final boolean focused, final int direction, final Rect previouslyFocusedRect) {}
}
