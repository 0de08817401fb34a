/*
 * Reads one layout-state entry from XML attributes: an optional layout resource and minimum and
 * maximum width and height. A size stays NaN, and the id stays -1, when its attribute is absent.
 * Values come from a TypedArray that is recycled after the loop.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutState {
    public float maxHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public int layoutId = -1;

    public ConstraintLayoutState(Context context, XmlResourceParser xmlPullParser) {

        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), StyleableAttrs.layoutState);
        int length = typedArray.getIndexCount();

        // Only attributes present in the XML are visited; indexes 0–4 map to the layout id,
        // minHeight, maxWidth, minWidth and maxHeight, and any other index is logged.
        for (int i = 0; i < length; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                layoutId = typedArray.getResourceId(index, layoutId);
                String resourceTypeName = context.getResources().getResourceTypeName(layoutId);
                String resourceEntryName = context.getResources().getResourceName(layoutId);

                // The resource is inflated and read into a ConstraintSnapshot only when it is of
                // type layout, and the cast needs its root to be a ConstraintLayout.
                if ("layout".equals(resourceTypeName)) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(layoutId, null);
                    new ConstraintSnapshot().readFrom(constraintLayout);
                }
            } else if (index == 1) {
                minHeight = typedArray.getDimension(index, minHeight);
            } else if (index == 2) {
                maxWidth = typedArray.getDimension(index, maxWidth);
            } else if (index == 3) {
                minWidth = typedArray.getDimension(index, minWidth);
            } else if (index == 4) {
                maxHeight = typedArray.getDimension(index, maxHeight);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }

        }
        typedArray.recycle();

    }

}
