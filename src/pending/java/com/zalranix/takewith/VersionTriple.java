/*
 * Holds one int and two short fields, all final, and compares by their values. It writes itself to
 * a Parcel as three numbered fields framed by begin and end headers from ContinuationEnqueuer.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionTriple extends AbstractSpan {
    public static final Parcelable.Creator<VersionTriple> CREATOR = new SafeParcelableCreator(23);
    public final int major;
    public final short minor;
    public final short revision;
    public VersionTriple(int major, short minor, short revision) {
        super();
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof VersionTriple)) {
            return false;
        } else {
            VersionTriple other = (VersionTriple)o;
            // instanceof rejects null and other types, and the shorts compare by numeric value.
            return this.major == other.major && this.minor == other.minor && this.revision == other.revision;
        }
    }

    @Override
    public final int hashCode() {
        // The three fields are boxed into an array, so triples that equals treats as equal get the
        // same hash.
        return Arrays.hashCode(new Object[]{this.major, this.minor, this.revision});
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerPosition = ContinuationEnqueuer.beginHeader(20293, out);
        ContinuationEnqueuer.writeHeader(out, 1, 4);
        out.writeInt(this.major);
        // Fields are numbered 1 to 3 in declaration order, each with its header; writeInt widens
        // the shorts, so each one takes a full int in the parcel.
        ContinuationEnqueuer.writeHeader(out, 2, 4);
        out.writeInt(this.minor);
        ContinuationEnqueuer.writeHeader(out, 3, 4);
        out.writeInt(this.revision);
        ContinuationEnqueuer.endHeader(headerPosition, out);
    }
}
