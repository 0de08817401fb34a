package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class PhoneCredential extends ye implements Cloneable {
    public static final Parcelable.Creator<PhoneCredential> CREATOR = new CreatorFactory(25);

    public final String sessionInfo;
    public final String smsCode;
    public final String temporaryProof;
    public boolean enabled;
    public final String phoneNumber;

    public PhoneCredential(String sessionInfo, String smsCode, String temporaryProof, String phoneNumber, boolean enabled) {
        // Needs either a non-empty sessionInfo and smsCode, or a non-empty temporaryProof and
        // phoneNumber. The other pair may be empty.
        c22.a("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.", !TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) || !TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber));
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.enabled = enabled;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String c() {
        return "phone";
    }

    @Override
    public final Object clone() {
        // The constructor takes phoneNumber before enabled. The copy keeps all five fields,
        // including the mutable enabled flag.
        return new PhoneCredential(this.sessionInfo, this.smsCode, this.temporaryProof, this.phoneNumber, this.enabled);
    }

    @Override
    public final ye e() {
        return (PhoneCredential) clone();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int l0 = t00.l0(20293, parcel);
        // Field ids 1, 2, 4, 5 and 6 are used and id 3 is never written. Keep these ids fixed.
        t00.g0(parcel, 1, this.sessionInfo, false);
        t00.g0(parcel, 2, this.smsCode, false);
        t00.g0(parcel, 4, this.temporaryProof, false);
        boolean z = this.enabled;
        // Field 5 is declared with a 4-byte size and then written as 1 or 0.
        t00.k0(parcel, 5, 4);
        parcel.writeInt(z ? 1 : 0);
        t00.g0(parcel, 6, this.phoneNumber, false);
        t00.m0(l0, parcel);
    }
}
