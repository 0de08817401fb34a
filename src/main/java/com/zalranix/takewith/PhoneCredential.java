/*
 * Holds the values of a phone-number credential reported under provider "phone". The constructor
 * accepts them only when one complete pair is present. copy duplicates every field through clone,
 * and writeToParcel writes them as numbered fields between object headers.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PhoneCredential extends BaseCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneCredential> CREATOR = new CreatorFactory(25);

    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    public boolean enabled;
    public final String phoneNumber;

    /**
     * Valid when sessionInfo and smsCode are both non-empty, or when temporaryProof and
     * phoneNumber are both non-empty; otherwise checkArgument throws with the message below. For
     * example, sessionInfo "s" with an empty smsCode still passes if temporaryProof "t" and
     * phoneNumber "p" are given.
     */
    public PhoneCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean enabled) {
        Preconditions.checkArgument(!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) || !TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber), "Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.");
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.enabled = enabled;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String getProvider() {
        return "phone";
    }

    @Override
    public final Object clone() {
        // Arguments follow the constructor's order, with phoneNumber before enabled; since enabled
        // is mutable, the copy takes its value at the moment of the call.
        return new PhoneCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.enabled);
    }

    @Override
    public final BaseCredential copy() {
        return (PhoneCredential) clone();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l0 = ContinuationEnqueuer.beginObjectHeader(20293, parcel);
        ContinuationEnqueuer.writeString(parcel, 1, this.sessionInfo, false);
        ContinuationEnqueuer.writeString(parcel, 2, this.smsCode, false);
        ContinuationEnqueuer.writeString(parcel, 4, this.temporaryProof, false);
        boolean z = this.enabled;
        // The boolean is written as field 5 with a declared size of 4, matching the int 1 or 0
        // that follows. The ids used are 1, 2, 4, 5 and 6, and a reader of this parcel must expect
        // those same ids.
        ContinuationEnqueuer.writeHeader(parcel, 5, 4);
        parcel.writeInt(z ? 1 : 0);
        ContinuationEnqueuer.writeString(parcel, 6, this.phoneNumber, false);
        ContinuationEnqueuer.finishObjectHeader(l0, parcel);
    }
}
