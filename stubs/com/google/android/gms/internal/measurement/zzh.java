// Stand-in for com.google.android.gms.internal.measurement.zzh, the argument checks of the
// measurement library's rule interpreter (not served here). Only what the app calls: zzh checks
// that an operation got exactly the expected number of parameters.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
    public static void zzh(String operation, int expected, List parameters) {
        if (parameters.size() != expected) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    operation, Integer.valueOf(expected), Integer.valueOf(parameters.size())));
        }
    }
}
