/*
 * Writes a start date (day, month, year) and two all-day flags into a Parcel in a field-numbered
 * layout. A header is begun, each field is written with its id and a size of 4, and then a
 * finishing call closes the header. CREATOR comes from CreatorFactory.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

public final class AllDayParcel extends AbstractSpan {
    public static final Parcelable.Creator<AllDayParcel> CREATOR = new CreatorFactory(6);
    public final boolean allEndDay;
    public final boolean allStartDay;
    public final int startDay;
    public final int startMonth;
    public final int startYear;

    public AllDayParcel(int startDay, int startMonth, int startYear, boolean allStartDay, boolean allEndDay) {
        this.startDay = startDay;
        this.allStartDay = allStartDay;
        this.allEndDay = allEndDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned start position is what finishObjectHeader needs, so the two calls must
        // bracket every field write.
        int headerStart = ContinuationEnqueuer.beginObjectHeader(20293, out);
        ContinuationEnqueuer.writeHeader(out, 1, 4);
        out.writeInt(startDay);
        // Field ids 1 to 5 follow write order, not constructor order; a reader must go by the ids.
        ContinuationEnqueuer.writeHeader(out, 2, 4);
        // Booleans are written as ints, 1 for true and 0 for false, to fill their declared size of
        // 4.
        out.writeInt(allStartDay ? 1 : 0);
        ContinuationEnqueuer.writeHeader(out, 3, 4);
        out.writeInt(allEndDay ? 1 : 0);
        ContinuationEnqueuer.writeHeader(out, 4, 4);
        out.writeInt(startMonth);
        ContinuationEnqueuer.writeHeader(out, 5, 4);
        out.writeInt(startYear);
        ContinuationEnqueuer.finishObjectHeader(headerStart, out);
    }
}
