// Stand-in for com.google.android.gms.internal.maps.zzc (Maps SDK, not served here): zzg writes an interface's binder into a call's parcel.
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.Parcel;

public final class zzc {
    private zzc() {
    }

    public static void zzg(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
