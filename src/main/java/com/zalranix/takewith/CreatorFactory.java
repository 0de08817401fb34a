/*
 * Rebuilds one of several parcelable types from a safe-parcel blob. kind, fixed at construction,
 * chooses both which field ids are read and which constructor runs at the end. createFromParcel
 * walks the blob once: every field header is routed by kind and field id into a shared set of
 * local slots, and any field not claimed is skipped. After the walk the slots feed the constructor
 * for kind. newArray uses the same kind-to-class mapping, and both switches send every kind not
 * named to the default, the PhoneCredential shape.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

/** Reads the safe-parcel objects back from a Parcel; kind picks the class: 0 BooleanParcelable, 2 StyleSpan, 6 AllDayParcel, 15 BooleanFlags, 17 GithubCredential, 22 CredentialDescriptor, 25 PhoneCredential. */
public final class CreatorFactory implements Parcelable.Creator {
    /**
     * Both switches read it, so one instance only ever produces one class.
     */
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        // The loop must stop there so that trailing data of an enclosing parcel is not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These slots are shared by all kinds. A field absent from the parcel leaves its slot at
        // this default (false, 0, null or 0.0), which then goes to the constructor unchanged.
        boolean bool1 = false, bool2 = false, bool3 = false, bool4 = false, bool5 = false, bool6 = false;
        int int1 = 0, int2 = 0, int3 = 0;
        String str1 = null, str2 = null, str3 = null, str4 = null;
        byte[] bytes = null;
        ArrayList list = null;
        Parcelable parcelable = null;
        double number = 0.0d;
        while (parcel.dataPosition() < end) {
            // Each header carries a field id and the field's size; getFieldId takes the id, and
            // the size is what lets an unread field be skipped.
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            // Every branch either reads a field and continues to the next header, or breaks out of
            // this switch so that the field is skipped below. Reading nothing and skipping nothing
            // would leave the position on the same field.
            switch (kind) {
                case 0:
                case 15:
                    // Kinds 0 and 15 share this reader: fields 1 to 6 each fill their own boolean,
                    // though kind 0 later uses only the one from field 1.
                    if (field >= 1 && field <= 6) {
                        boolean value = SafeParcelReader.readBoolean(parcel, header);
                        if (field == 1) bool1 = value;
                        else if (field == 2) bool2 = value;
                        else if (field == 3) bool3 = value;
                        else if (field == 4) bool4 = value;
                        else if (field == 5) bool5 = value;
                        else bool6 = value;
                        continue;
                    }
                    break;
                case 2:
                    if (field == 2) {
                        // The nested object is rebuilt with StrokeStyle's own creator; field 3 is
                        // the double that becomes the second constructor argument.
                        parcelable = SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                        continue;
                    } else if (field == 3) {
                        number = SafeParcelReader.readDouble(parcel, header);
                        continue;
                    }
                    break;
                case 6:
                    // Field ids do not follow the constructor order. Fields 1, 4 and 5 are the
                    // three ints and fields 2 and 3 the two booleans, matching AllDayParcel(int1,
                    // int2, int3, bool1, bool2).
                    if (field == 1) {
                        int1 = SafeParcelReader.readInt(parcel, header);
                        continue;
                    } else if (field == 2) {
                        bool1 = SafeParcelReader.readBoolean(parcel, header);
                        continue;
                    } else if (field == 3) {
                        bool2 = SafeParcelReader.readBoolean(parcel, header);
                        continue;
                    } else if (field == 4) {
                        int2 = SafeParcelReader.readInt(parcel, header);
                        continue;
                    } else if (field == 5) {
                        int3 = SafeParcelReader.readInt(parcel, header);
                        continue;
                    }
                    break;
                case 17:
                    if (field == 1) {
                        str1 = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    break;
                case 22:
                    if (field == 2) {
                        str1 = SafeParcelReader.createString(parcel, header);
                        continue;
                    } else if (field == 3) {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                        continue;
                    } else if (field == 4) {
                        list = new ArrayList();
                        // The list is filled in place, with its elements loaded through this
                        // class's class loader; when field 4 is absent the list stays null.
                        SafeParcelReader.readList(parcel, header, list, getClass().getClassLoader());
                        continue;
                    }
                    break;
                default:
                    // Kind 25 and any kind not named above land here. Fields 1, 2, 4 and 6 are
                    // strings and field 5 a boolean. Field 3 has no case, so a field 3 string is
                    // stepped over and str3 still comes from field 4.
                    if (field == 1) {
                        str1 = SafeParcelReader.createString(parcel, header);
                        continue;
                    } else if (field == 2) {
                        str2 = SafeParcelReader.createString(parcel, header);
                        continue;
                    } else if (field == 4) {
                        str3 = SafeParcelReader.createString(parcel, header);
                        continue;
                    } else if (field == 5) {
                        bool1 = SafeParcelReader.readBoolean(parcel, header);
                        continue;
                    } else if (field == 6) {
                        str4 = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    break;
            }
            // Reached only through a break, for a field this kind does not read. It moves the
            // position past the field by its size so that the next header is read from the right
            // place.
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        // Throws unless the position sits exactly at end, so a blob whose field sizes do not add
        // up to the header's length is rejected.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 0:
                return new BooleanParcelable(bool1);
            case 2:
                return new StyleSpan((StrokeStyle) parcelable, number);
            case 6:
                return new AllDayParcel(int1, int2, int3, bool1, bool2);
            case 15:
                return new BooleanFlags(bool1, bool2, bool3, bool4, bool5, bool6);
            case 17:
                return new GithubCredential(str1);
            case 22:
                return new CredentialDescriptor(str1, bytes, list);
            default:
                return new PhoneCredential(str1, str2, str3, str4, bool1);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // This must map kinds exactly as createFromParcel does, so that an array of the returned
        // class can hold the objects it creates.
        switch (kind) {
            case 0:
                return new BooleanParcelable[size];
            case 2:
                return new StyleSpan[size];
            case 6:
                return new AllDayParcel[size];
            case 15:
                return new BooleanFlags[size];
            case 17:
                return new GithubCredential[size];
            case 22:
                return new CredentialDescriptor[size];
            default:
                return new PhoneCredential[size];
        }
    }
}
