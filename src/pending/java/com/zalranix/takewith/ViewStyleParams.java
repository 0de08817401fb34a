/*
 * Holds four style values read from XML attributes. readAttributes overwrites only the attributes
 * that are present, and the rest keep their current values.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewStyleParams {
    public int type;
    public int flags;
    public float weight;
    public float ratio;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray dd = context.obtainStyledAttributes(attrs, StyleAttrs.VIEW_STYLE);
        int N = dd.getIndexCount();

        for (int i = 0; i < N; ++i) {
            int attr = dd.getIndex(i);
            if (attr == 1) {
                this.weight = dd.getFloat(attr, this.weight);
            } else if (attr == 0) {
                this.type = dd.getInt(attr, this.type);
                // The raw int is used as an index into TypeTable.VALUES and replaced by the entry
                // found there.
                this.type = TypeTable.VALUES[this.type];
            } else if (attr == 4) {
                this.flags = dd.getInt(attr, this.flags);
            } else if (attr == 3) {
                this.ratio = dd.getFloat(attr, this.ratio);
            }
        }

        // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
        dd.recycle();
    }
}
