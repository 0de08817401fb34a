// Stand-in for com.google.android.libraries.places.internal.zzagb, the protobuf output stream of the Places SDK (not served here). Only what the app
// calls: zzx gives the size in bytes of a value written as an unsigned varint.
package com.google.android.libraries.places.internal;

public class zzagb {
    public static int zzx(int value) {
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
