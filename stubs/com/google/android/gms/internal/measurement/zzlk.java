// Stand-in for com.google.android.gms.internal.measurement.zzlk, the protobuf output stream of the measurement library (not served here). Only what the app
// calls: zzz gives the size in bytes of a value written as an unsigned varint.
package com.google.android.gms.internal.measurement;

public class zzlk {
    public static int zzz(int value) {
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((value & -2097152) == 0) {
            return 3;
        }
        if ((value & -268435456) == 0) {
            return 4;
        }
        return 5;
    }
}
