/*
 * Holds a public-key credential descriptor, made of a credential type, a raw id and an optional
 * list of transports, and writes it into a Parcel through ContinuationEnqueuer's header and field
 * helpers. The constructor parses the type name into a PublicKeyCredentialType and reports an
 * unsupported name as IllegalArgumentException. equals and hashCode treat the transports as an
 * unordered set, so the same transports in another order give equal objects. CREATOR is built in
 * the static block and is the type's Parcelable.Creator.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.internal.fido.zzbc;
import com.google.android.gms.internal.fido.zzh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import com.google.android.gms.common.internal.Preconditions;

public final class CredentialDescriptor extends AbstractSpan {
    public static final Parcelable.Creator<CredentialDescriptor> CREATOR;
    public final PublicKeyCredentialType type;
    public final byte[] id;
    public final List transports;

    static {
        zzbc.zzk(zzh.zza, zzh.zzb);
        CREATOR = new CreatorFactory(22);
    }

    /**
     * typeName and id must be non-null. transports may be null, and equals keeps a null list
     * distinct from an empty one.
     */
    public CredentialDescriptor(String typeName, byte[] id, ArrayList transports) {
        Preconditions.checkNotNull(typeName);
        try {
            this.type = PublicKeyCredentialType.fromString(typeName);
            Preconditions.checkNotNull(id);
            this.id = id;
            this.transports = transports;
        } catch (PublicKeyCredentialType.UnsupportedPublicKeyCredTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialDescriptor)) {
            return false;
        }
        CredentialDescriptor credentialDescriptor = (CredentialDescriptor) obj;
        List list = credentialDescriptor.transports;
        // Ids are compared by content, because array equals would compare references.
        if (!this.type.equals(credentialDescriptor.type) || !Arrays.equals(this.id, credentialDescriptor.id)) {
            return false;
        }
        List list2 = this.transports;
        if (list2 == null && list == null) {
            return true;
        }
        if (list2 == null || list == null) {
            return false;
        }
        // Checking containsAll both ways ignores order and duplicates, so [usb, usb, nfc] equals
        // [nfc, usb].
        return list2.containsAll(list) && list.containsAll(list2);
    }

    @Override
    public final int hashCode() {
        // Hashing the transports as a HashSet keeps hashCode consistent with the order-insensitive
        // equals, and the id contributes its content hash.
        return Arrays.hashCode(new Object[]{this.type, Integer.valueOf(Arrays.hashCode(this.id)), this.transports == null ? null : new HashSet(this.transports)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishObjectHeader once all fields are
        // written.
        int headerStart = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        // The getClass call only fails with NullPointerException if type is null. Field 2 is then
        // always the literal "public-key" and is not taken from type.
        this.type.getClass();
        ContinuationEnqueuer.writeString(parcel, 2, "public-key", false);
        ContinuationEnqueuer.writeByteArray(parcel, 3, this.id, false);
        // Fields 2, 3 and 4 are written in this order inside the header.
        ContinuationEnqueuer.writeList(parcel, 4, this.transports, false);
        ContinuationEnqueuer.finishObjectHeader(headerStart, parcel);
    }
}
