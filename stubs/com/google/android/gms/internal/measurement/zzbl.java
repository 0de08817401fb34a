// Stand-in for com.google.android.gms.internal.measurement.zzbl, the enum of operation names of the
// measurement library's rule interpreter (not served here). Only what the app uses: an enum, whose
// name() names the operation.
package com.google.android.gms.internal.measurement;

/**
 * No constants are declared here; the library's enum lists every operation.
 */
public enum zzbl {
}
