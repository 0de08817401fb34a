/*
 * Stateless helpers: one builds a StaticLayout of wrapped text, the other fills a material-dialogs
 * dialog with a single-choice list and passes the pick on to a listener.
 */
package com.zalranix.takewith;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Text helpers: a wrapped text layout, and a single-choice list in a dialog. */
public final class TextStyler {

    /** Lays text out in lines of at most width pixels, spaced by lineSpacing. */
    public static StaticLayout createLayout(String text, TextPaint paint, int width, Layout.Alignment alignment, float lineSpacing) {
        // Width is clamped at 0, so a width of -5 lays the text out at width 0 instead of failing.
        // lineSpacing is added in pixels, while the multiplier 1.0 keeps the font's own line
        // height.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
                .setAlignment(alignment)
                .setLineSpacing(lineSpacing, 1.0f)
                .build();
    }

    /** Lists items with the one at index checked; picking one hands (dialog, index, text) on. */
    public static void showSingleChoice(MaterialDialog dialog, List items, int index, final OnDateSelectedListener listener) {
        // waitForPositiveButton is false, so the listener runs as soon as a row is tapped.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, items, null, index, false, -1, -1, new Function3() {
            @Override
            public Object invoke(Object d, Object position, Object text) {
                listener.onDateSelected(d, position, text);
                return Unit.INSTANCE;
            }
        });
    }
}
