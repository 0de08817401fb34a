/*
 * Holds a named, timestamped user attribute whose value sits in nullable Long, Double or String
 * fields and is written to a Parcel by AttributeCreator. getValue reads those fields back in that
 * priority order. The value-based constructor fills at most one of them and rejects other types.
 * The raw constructor takes all fields directly and maps a type-1 Float into the Double field.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class UserAttribute extends AbstractSpan {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new AttributeCreator(15);

    public final Double doubleValue;
    public final Long longValue;
    public final String name;
    public final String origin;
    public final String stringValue;
    public final long timestamp;
    public final int type;

    /**
     * Takes every field raw. When type is 1, floatValue replaces doubleValue, so a doubleValue
     * passed alongside it is dropped and a null floatValue yields null.
     */
    public UserAttribute(int type, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // type 1 carries the value as a Float
        if (type == 1) {
            doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        }
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        AttributeCreator.write(this, parcel);
    }

    /**
     * Returns the first non-null of longValue, doubleValue and stringValue, or null when all are
     * null, so an instance with both a Long and a Double reports the Long.
     */
    public final Object getValue() {
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }

    /**
     * Requires a non-empty name and always records type 2. It accepts only null, Long, String or
     * Double values, so an Integer or a Float throws IllegalArgumentException.
     */
    public UserAttribute(long timestamp, Object value, String name, String origin) {
        Preconditions.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else {
            if (value instanceof Double) {
                this.longValue = null;
                this.doubleValue = (Double) value;
                this.stringValue = null;
            } else {
                throw new IllegalArgumentException("User attribute given of un-supported type");
            }
        }
    }

    /**
     * Goes through the value-based constructor, so a snapshot with an empty name or an unsupported
     * value type is rejected the same way.
     */
    public UserAttribute(AttributeSnapshot attributeSnapshot) {
        this(attributeSnapshot.timestamp, attributeSnapshot.value, attributeSnapshot.name, attributeSnapshot.origin);
    }
}
