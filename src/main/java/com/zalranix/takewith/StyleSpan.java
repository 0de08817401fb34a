/*
 * Pairs a stroke style with a positive segment count for a polyline and writes both fields into a
 * Parcel, while CREATOR builds instances back from one.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class StyleSpan extends AbstractSpan {
    public static final Parcelable.Creator<StyleSpan> CREATOR = new CreatorFactory(2);
    public final StrokeStyle style;
    public final double segments;

    public StyleSpan(StrokeStyle style, double segments) {
        // A count of zero or less, such as 0.0, throws, so every instance has segments above 0.
        if (segments <= 0.0) {
            throw new IllegalArgumentException("A style must be applied to some segments on a polyline.");
        } else {
            this.style = style;
            this.segments = segments;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // The position returned here must be passed to finishObjectHeader after both fields are
        // written: field 2 holds the style, and field 3 gets an 8-byte header for the double.
        int headerStart = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeParcelable(parcel, 2, this.style, flags, false);
        ContinuationEnqueuer.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.segments);
        ContinuationEnqueuer.finishObjectHeader(headerStart, parcel);
    }


}
