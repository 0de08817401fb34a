/*
 * Applies a widget's font size to one text in its RemoteViews. A locally inflated copy of the
 * layout supplies the base size.
 */
package com.zalranix.takewith;

import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zalranix.takewith.datasource.db.table.Widget;

/**
 * Builds the views of the home screen widgets; applies the widget's font size to its texts.
 */
public final class WidgetViewStyler {

    /**
     * Scales the text of viewId by the widget's font size against the normal size: the layout's
     * own size, read from the locally inflated copy appliedView, is the normal one. For example a
     * 14sp text becomes 16sp with LARGE.
     */
    public static void applyTextStyle(RemoteViews remoteViews, View appliedView, Widget widget, int viewId) {
        TextView textView = appliedView.findViewById(viewId);
        if (textView == null) {
            // A view id missing from the layout leaves the RemoteViews text size as it was.
            return;
        }
        float size = textView.getTextSize() * widget.getFontSize().size / FontSize.NORMAL.size;
        // getTextSize is in pixels, so the scaled size is set in pixels too, with no second
        // density conversion.
        remoteViews.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_PX, size);
    }
}
